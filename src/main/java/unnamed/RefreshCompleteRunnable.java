/*
 * Ends the refresh animation of the given pull-to-refresh view; PostPullRefreshListener posts it
 * when there is no further page.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshCompleteRunnable implements Runnable {
	
	final PostPullRefreshListener listener;
	private final PullToRefreshBase refreshView;	
	
	RefreshCompleteRunnable(PostPullRefreshListener listener, PullToRefreshBase refreshView) {
		this.listener = listener;
		this.refreshView = refreshView;
	}

	@Override
	public void run() {
		refreshView.onRefreshComplete();	
	}
}
