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
		String s = this.homeFragment.getActivity().getString(
				R.string.pull_to_refresh_last_update);
		// Seconds since the epoch, which fits in an int, are used for the "last updated" label.
		int i = (int) (System.currentTimeMillis() / 1000L);
		String s1 = BbsHelper.formatTime(this.homeFragment.getActivity(), i);
		pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(
				(new StringBuilder(String.valueOf(s))).append(" ").append(s1)
						.toString());
		this.homeFragment.showProgressDialog();
		// Pull from start logs in again if logged out, re-requests rank, and stores the first feed
		// id, or 0 if the list is empty. Pull from end sends the last feed id, or 0.
		if (pulltorefreshbase.getCurrentMode() == Mode.PULL_FROM_START) {
			if (AccountManager.getInstance().getLoginInfo().getLoginState() == 0)
				DataLoader.autoLogin(this.homeFragment.mHandler);
			RequestSender.sendRankRequest(this.homeFragment.mHandler);
			this.homeFragment.lastFeedId = 0;
			List list = this.homeFragment.adapter.getItems();
			if (list.size() > 0)
				this.homeFragment.lastFeedId = ((FeedEntry) list.get(0)).getFeedId();
		} else if (pulltorefreshbase.getCurrentMode() == Mode.PULL_FROM_END) {
			List list1 = this.homeFragment.adapter.getItems();
			int j = 0;
			if (list1.size() > 0)
				j = ((FeedEntry) list1.get(-1
						+ list1.size())).getFeedId();
			RequestSender.sendFlagRequest(this.homeFragment.mHandler, j, false);
		}
	}
}
