package unnamed;

import android.widget.ListView;

/**
 * Scrolls to the last row after the appended posts are laid out.
 */
class ScrollToLastRunnable implements Runnable {
	
	final ReplyListFragment fragment;
	
	ScrollToLastRunnable(ReplyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		((ListView) fragment.listView.getRefreshableView())
				.setSelection(fragment.replies.size()-1);
	}
}
