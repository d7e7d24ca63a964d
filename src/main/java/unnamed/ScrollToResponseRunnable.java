/*
 * Scrolls the reply list to the position given by a reply-list response; posted after a page is
 * merged, so it runs once the current message is done.
 */
package unnamed;

class ScrollToResponseRunnable implements Runnable {

	final ReplyListFragment fragment;
	private final ReplyListResponse response;
	
	ScrollToResponseRunnable(ReplyListFragment fragment, ReplyListResponse response) {
		this.fragment = fragment;
		this.response = response;
	}

	@Override
	public void run() {
		fragment.listView.getRefreshableView()
				.setSelection(response.getPosition());			
	}
}
