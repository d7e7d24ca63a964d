/*
 * Serves pull gestures on the BbsListFragment post list. Pulling from the start reloads page 0 for
 * the current tab. Pulling from the end asks for pageIndex + 1, unless the fragment is already on
 * its last page, in which case only the refresh animation is ended. Tab 0 uses the general post
 * list request; tabs 1 and 2 use the user's own Ask or Answer posts. This listener only reads
 * pageIndex and never advances it.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PostPullRefreshListener implements
		OnRefreshListener {
	
	final BbsListFragment fragment;
	
	PostPullRefreshListener(BbsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {

		if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {

			switch (fragment.tabType) {
			case 0:
				RequestSender.sendPostListRequest(fragment.mHandler, AccountManager
						.getInstance().getUserAccount().getUserId(), 1006, 0);				
				break;
			case 1:
				// The argument order here is (type, page), unlike sendUserPostsRequest, which
				// takes (page, type).
				RequestSender.sendMyPostsRequest(fragment.mHandler, AccountManager
						.getInstance().getUserAccount().getUserId(), PostTypes.E_PostType_Ask, 0);				
				break;
			case 2:
				RequestSender.sendMyPostsRequest(fragment.mHandler, AccountManager
						.getInstance().getUserAccount().getUserId(), PostTypes.E_PostType_Answer, 0);				
				break;
			}

		} else if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {

			// lastId acts as a page count here: with lastId 5 the last index is 4, so at pageIndex
			// 4 no request is sent.
			if (fragment.pageIndex == fragment.lastId - 1) {
				// Without this the indicator would keep spinning, since no response will arrive to
				// end it; the runnable ends the refresh on the view passed in.
				fragment.mHandler.post(new RefreshCompleteRunnable(this, refreshView));
				
			} else {

				switch (fragment.tabType) {
				case 0:
					RequestSender.sendPostListRequest(fragment.mHandler, AccountManager
							.getInstance().getUserAccount().getUserId(), 1006,
							fragment.pageIndex + 1);					
					break;
				case 1:
					RequestSender.sendMyPostsRequest(fragment.mHandler, AccountManager
							.getInstance().getUserAccount().getUserId(), PostTypes.E_PostType_Ask,
							fragment.pageIndex + 1);					
					break;
				case 2:
					RequestSender.sendMyPostsRequest(fragment.mHandler, AccountManager
							.getInstance().getUserAccount().getUserId(), PostTypes.E_PostType_Answer,
							fragment.pageIndex + 1);					
					break;
				}
			}
		}
	}
}
