package unnamed;

import android.os.Bundle;

/**
 * Opens the user center of the clicked user, passing the id as "userId".
 */
class BbsUserSelectListener
    implements UserIdCallback
{

    final UserBbsFragment fragment;

    BbsUserSelectListener(UserBbsFragment userbbsfragment)
    {
        fragment = userbbsfragment;
    }

    @Override
    public void onUserClick(int i)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", i);
        fragment.getBaseActivity().pushFragment(new UserCenterFragment(), bundle);
    }
}
