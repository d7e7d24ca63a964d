package unnamed;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements android.view.View.OnTouchListener {
	final CommentFragment owner;

	CommentTouchListener(CommentFragment commentfragment) {
		owner = commentfragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		int action = motionevent.getAction();
		// On finger up or cancel, drop an empty reply target and hide the keyboard.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			owner.clearReplyTarget();
			owner.inputMethodManager.hideSoftInputFromWindow(
					owner.commentEdit.getWindowToken(),
					0);
		}
		// false lets the list still scroll and handle clicks.
		return false;
	}
}
