package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendRefreshListener implements OnRefreshListener {
	final FriendListFragment listFragment;

	FriendRefreshListener(FriendListFragment friendlistfragment) {
		super();
		this.listFragment = friendlistfragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase view) {
		// Pull from start reloads page 0.
		if (view.getCurrentMode() == Mode.PULL_FROM_START) {
			listFragment.page = 0;
			if (listFragment.showFollowed) {
				RequestSender.sendFollowListRequest(listFragment.mHandler, listFragment.page, listFragment.userId, FollowType.E_UserFollow_Typeed);
			} else {
				RequestSender.sendFollowListRequest(listFragment.mHandler, listFragment.page, listFragment.userId, FollowType.E_UserFollow_Typeing);
			}
		} else if (view.getCurrentMode() == Mode.PULL_FROM_END) {
			// Pull from end requests the next page, so after pages 0 and 1 it asks for 2. Only the
			// reply's page moves this counter, so a failed pull asks for the same page again.
			if (listFragment.showFollowed) {
				RequestSender.sendFollowListRequest(listFragment.mHandler, listFragment.page + 1, listFragment.userId, FollowType.E_UserFollow_Typeed);
			} else {
				RequestSender.sendFollowListRequest(listFragment.mHandler, listFragment.page + 1, listFragment.userId, FollowType.E_UserFollow_Typeing);
			}
		}
	}
}
