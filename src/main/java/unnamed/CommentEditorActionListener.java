/*
 * Passes each editor action of the comment box to sendComment, which acts only on send. Returning
 * false lets default handling still run.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

class CommentEditorActionListener implements
		android.widget.TextView.OnEditorActionListener {
	final CommentFragment owner;

	CommentEditorActionListener(CommentFragment commentfragment) {
		owner = commentfragment;
	}

	@Override
	public boolean onEditorAction(TextView textview, int actionId,
			KeyEvent keyevent) {
		owner.sendComment(actionId);
		return false;
	}
}
