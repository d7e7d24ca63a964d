/*
 * Ends a pull-to-refresh gesture from a posted message. UserListRefreshListener posts it on the
 * last page, so the spinner stops without sending a request.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshCompleteTask implements Runnable{

	final UserListRefreshListener refreshListener;
	private final PullToRefreshBase pullView;
	
	RefreshCompleteTask(UserListRefreshListener refreshListener, PullToRefreshBase pullView){
		this.refreshListener = refreshListener;
		this.pullView = pullView;
	}
	
	@Override
	public void run() {
		pullView.onRefreshComplete();
	}

}
