/*
 * Handles pulls on the home feed list. Each pull first sets the last-updated label to the current
 * time and shows a progress dialog, then acts by pull direction. Its two ways of asking for
 * entries differ: the end pull requests them directly, while the start pull only stores
 * lastFeedId, which HomeFragment sends after a 300 reply.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seldaro.hdqb.R;

import java.util.List;

class PullRefreshListener implements OnRefreshListener {
	final HomeFragment homeFragment;

	PullRefreshListener(HomeFragment homefragment) {
		super();
		this.homeFragment = homefragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase pulltorefreshbase) {
		String label = this.homeFragment.getActivity().getString(
				R.string.pull_to_refresh_last_update);
		// Dividing milliseconds by 1000 gives whole seconds, which is the unit handed to
		// formatTime here.
		int now = (int) (System.currentTimeMillis() / 1000L);
		String time = BbsHelper.formatTime(this.homeFragment.getActivity(), now);
		pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(
				(new StringBuilder(String.valueOf(label))).append(" ").append(time)
						.toString());
		this.homeFragment.showProgressDialog();
		// Pull from start logs in again if logged out, re-requests the recommend data, and stores the first feed
		// id, or 0 if the list is empty. Pull from end sends the last feed id, or 0.
		if (pulltorefreshbase.getCurrentMode() == Mode.PULL_FROM_START) {
			if (AccountManager.getInstance().getLoginInfo().getLoginState() == 0)
				DataLoader.autoLogin(this.homeFragment.mHandler);
			RequestSender.sendRecommendRequest(this.homeFragment.mHandler);
			this.homeFragment.lastFeedId = 0;
			List list = this.homeFragment.adapter.getItems();
			if (list.size() > 0)
				this.homeFragment.lastFeedId = ((FeedEntry) list.get(0)).getFeedId();
		} else if (pulltorefreshbase.getCurrentMode() == Mode.PULL_FROM_END) {
			List list = this.homeFragment.adapter.getItems();
			int feedId = 0;
			if (list.size() > 0)
				feedId = ((FeedEntry) list.get(-1
						+ list.size())).getFeedId();
			RequestSender.sendFeedRequest(this.homeFragment.mHandler, feedId, false);
		}
	}
}
