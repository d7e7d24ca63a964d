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
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		StatisticsAgent.onEvent(this.homeFragment.getContext(), "106", "Feed");

		if (this.homeFragment.adapter != null && this.homeFragment.adapter.getItems() != null) {
			// i counts header rows, so subtracting them gives the adapter index. It is stored in
			// position so a later 1001 result updates this row. Type 4 opens as video.
			int j = i - this.homeFragment.listView.getHeaderViewsCount();
			Object obj = this.homeFragment.adapter.getItem(j);
			if (obj != null) {
				FeedEntry feedentry = (FeedEntry) obj;
				this.homeFragment.position = j;
				if (feedentry.getType().getValue() == 4) {
					this.homeFragment.openVideo(feedentry.getPostId());
				} else {
					this.homeFragment.openArticle(feedentry.getPostId());
				}
			}
		}
	}
}
