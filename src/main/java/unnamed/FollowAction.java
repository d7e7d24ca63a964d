/*
 * Follow callback for FriendListFragment. Only login state 2 may act; in any other state a
 * LoginDialog is shown. An unfollow first asks for confirmation in a dialog, and the request is
 * sent from ConfirmClickListener. A follow logs a statistics event and sends the request at once.
 * Both paths show a progress dialog and post the request through the fragment's mHandler, which
 * receives the response.
 */
package unnamed;

import android.app.AlertDialog;

import com.seldaro.hdqb.R;

class FollowAction implements FollowCallback {
    final FriendListFragment fragment;

    FollowAction(final FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollow(final int userId, final boolean isCancel) {
        if(AccountManager.getInstance().getLoginInfo().getLoginState() == 2){
        // The unfollow path returns right after showing the dialog, so the request goes out only
        // if the user confirms.
        if (isCancel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
            builder.setTitle(this.fragment.getString(R.string.tip_title));
            builder.setMessage(this.fragment.getString(R.string.cancel_attention_tip));
            // The positive button carries the back label and the no-op listener. The negative
            // button carries the ok label and sends the request.
            builder.setPositiveButton(this.fragment.getString(R.string.back_btn), new CancelClickListener(this));
            builder.setNegativeButton(this.fragment.getString(R.string.ok), new ConfirmClickListener(this, userId));
            builder.show();
            return;
        }
        // The statistics label depends on which list the fragment currently shows.
        if (this.fragment.showFollowed) {
            StatisticsAgent.onEvent(this.fragment.getContext(), "111", "Follower");
        } else {
            StatisticsAgent.onEvent(this.fragment.getContext(), "111", "Follow");
        }
        this.fragment.showProgressDialog(R.string.submiting_tip);
        RequestSender.sendFollowRequest(this.fragment.mHandler, userId, true);
     }else{
     LoginDialog dialog = new LoginDialog(R.style.loginDialog, fragment.getBaseActivity());
     dialog.show();
     }
    }
}
