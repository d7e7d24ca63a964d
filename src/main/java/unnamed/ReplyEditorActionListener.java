/*
 * Sends the reply when the keyboard's Send action fires on the reply input, by calling
 * ReplyListFragment.submitReply.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ReplyEditorActionListener implements TextView.OnEditorActionListener {
	
	final ReplyListFragment fragment;
	
	ReplyEditorActionListener(ReplyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean consumed = false;

		switch (actionId) {
		// Only Send is consumed; any other action returns false, so the default editor handling
		// still runs.
		case EditorInfo.IME_ACTION_SEND:
			fragment.submitReply();
			consumed = true;
		}

		return consumed;
	}
}
