/*
 * Stops the reply list's refresh animation; it is posted for a pull from the end outside top-first
 * mode.
 */
package unnamed;

class RefreshDoneRunnable implements Runnable {
	
	final ReplyPullRefreshListener listener;
	
	RefreshDoneRunnable(ReplyPullRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.listView.onRefreshComplete();
		
	}

}
