package unnamed;

import android.view.View;
import android.widget.AdapterView;

class FeedItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment homeFragment;

	FeedItemClickListener(HomeFragment homefragment) {
		super();
		this.homeFragment = homefragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position, long id) {
		StatisticsAgent.onEvent(this.homeFragment.getContext(), "106", "Feed");

		if (this.homeFragment.adapter != null && this.homeFragment.adapter.getItems() != null) {
			// position counts header rows, so subtracting them gives the adapter index. It is stored
			// in homeFragment.position so a later 1001 result updates this row. Type 4 opens as video.
			int index = position - this.homeFragment.listView.getHeaderViewsCount();
			Object obj = this.homeFragment.adapter.getItem(index);
			if (obj != null) {
				FeedEntry feedentry = (FeedEntry) obj;
				this.homeFragment.position = index;
				if (feedentry.getType().getValue() == 4) {
					this.homeFragment.openVideo(feedentry.getPostId());
				} else {
					this.homeFragment.openArticle(feedentry.getPostId());
				}
			}
		}
	}
}
