/*
 * Click handler for the add popup's close icon; it dismisses the popupWindow held by the user
 * center fragment.
 */
package unnamed;

import android.view.View;

class PopupDismissListener
    implements android.view.View.OnClickListener
{

    final UserCenterFragment fragment;

    PopupDismissListener(UserCenterFragment usercenterfragment)
    {
        fragment = usercenterfragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.popupWindow.dismiss();
    }
}
