/*
 * When a user is tapped in the post list, opens that user's center screen, passing the id in the
 * bundle as userId.
 */
package unnamed;

import android.os.Bundle;

class BbsUserSelectListener
    implements UserIdCallback
{

    final UserBbsFragment fragment;

    BbsUserSelectListener(UserBbsFragment userbbsfragment)
    {
        fragment = userbbsfragment;
    }

    @Override
    public void onUserClick(int userId)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        fragment.getBaseActivity().pushFragment(new UserCenterFragment(), bundle);
    }
}
