/*
 * Back handler for the comment screen: it hides the keyboard for the comment box and then asks the
 * activity to go back.
 */
package unnamed;

import android.view.View;

class CommentBackClickListener implements View.OnClickListener {
	final CommentFragment owner;

	CommentBackClickListener(CommentFragment commentfragment) {
		owner = commentfragment;
	}

	@Override
	public void onClick(View view) {
		BbsHelper.hideSoftInput(owner.commentEdit);
		owner.getBaseActivity().goBack();
	}
}
