/*
 * Opens VideoCommentFragment for the tapped feed entry, passing its video id under "VideoId" after
 * converting the list position into an adapter index.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
	final UserVideoFragment fragment;

	VideoItemClickListener(UserVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// ListView positions count header views, so headers are subtracted. With one header,
		// position 3 maps to item 2.
		int adjustpos = position
				- fragment.listView.getRefreshableView()
						.getHeaderViewsCount();
		Bundle bundle = new Bundle();
		bundle.putInt("VideoId", ((FeedEntry) fragment.adapter.getItems().get(adjustpos)).getVideoId());
		fragment.getBaseActivity().pushFragment(new VideoCommentFragment(), bundle);
	}

}
