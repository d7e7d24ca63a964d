/*
 * Dialog button listener whose click does nothing. FollowAction attaches it to the back button, so
 * pressing that button only closes the confirmation dialog.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final FollowAction action;

    CancelClickListener(final FollowAction action) {
        this.action = action;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
