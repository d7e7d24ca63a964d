/*
 * Ends the reply list's pull-to-refresh animation when there is no later page to load.
 */
package unnamed;

class BottomNoMoreRunnable implements Runnable {
	
	final ReplyPullRefreshListener listener;
	
	BottomNoMoreRunnable(ReplyPullRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.listView.onRefreshComplete();
	
	}

}
