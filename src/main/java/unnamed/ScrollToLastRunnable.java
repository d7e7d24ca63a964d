/*
 * Scrolls the reply list to its last item; posted after a text-only reply has been appended.
 */
package unnamed;

class ScrollToLastRunnable implements Runnable {
	
	final ReplyListFragment fragment;
	
	ScrollToLastRunnable(ReplyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.getRefreshableView()
				.setSelection(fragment.replies.size()-1);
	}
}
