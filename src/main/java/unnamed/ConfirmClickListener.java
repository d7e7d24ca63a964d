/*
 * Handles the confirming button of FollowAction's unfollow dialog. It shows the submitting
 * progress dialog on the list fragment, then sends a follow request with false for the stored user
 * id through that fragment's mHandler.
 */
package unnamed;

import android.content.DialogInterface;

import com.seldaro.hdqb.R;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final FollowAction action;
    /**
     * The user id is captured when the dialog is built, because onClick receives only the dialog
     * and the button index.
     */
    private final int userId;

    ConfirmClickListener(final FollowAction action, final int userId) {
        this.action = action;
        this.userId = userId;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.action.fragment.showProgressDialog(R.string.submiting_tip);
        RequestSender.sendFollowRequest(this.action.fragment.mHandler, this.userId, false);
    }
}
