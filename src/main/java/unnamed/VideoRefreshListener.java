/*
 * Handles both pull directions for UserVideoFragment. A pull from the start reloads anchored on
 * the first entry's order id with a reset, and a pull from the end anchors on the last entry's
 * order id without a reset. An empty list sends anchor 0.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

class VideoRefreshListener implements OnRefreshListener {
	final UserVideoFragment fragment;

	VideoRefreshListener(UserVideoFragment userVideoFragment) {
		fragment = userVideoFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {

		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
			List videoList = fragment.adapter.getItems();
			int orderId = 0;
			if (videoList.size() > 0) {
				orderId = ((FeedEntry) videoList.get(0)).getOrderId();
			}
			fragment.loadVideos(orderId, true);
		} else if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
			List videoList = fragment.adapter.getItems();
			int orderId = 0;
			if (videoList.size() > 0) {
				// The last entry's order id anchors the load of the following page.
				orderId = ((FeedEntry) videoList.get(videoList.size() - 1)).getOrderId();
			}
			fragment.loadVideos(orderId, false);
		}
	}

}
