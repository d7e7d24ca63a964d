/*
 * Scrolls the reply list to its last item; posted after a reply with a picture has been appended.
 */
package unnamed;

class ScrollToLastAfterAddRunnable implements Runnable {

	final ReplyListFragment fragment;
	
	ScrollToLastAfterAddRunnable(ReplyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.getRefreshableView()
				.setSelection(fragment.replies.size()- 1);
	}
}
