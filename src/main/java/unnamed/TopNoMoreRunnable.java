/*
 * Ends the reply list's refresh animation when a pull from the start finds no earlier page.
 */
package unnamed;

class TopNoMoreRunnable implements Runnable {
	
	final ReplyPullRefreshListener listener;
	
	TopNoMoreRunnable(ReplyPullRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.listView.onRefreshComplete();
		
	}

}
