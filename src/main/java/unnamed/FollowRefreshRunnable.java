/*
 * Redraws the user center header after a follow change, always treating the profile as another
 * user's so that the follow button shows.
 */
package unnamed;

class FollowRefreshRunnable
    implements Runnable
{

    final UserCenterFragment fragment;

    FollowRefreshRunnable(UserCenterFragment usercenterfragment)
    {
        super();
        fragment = usercenterfragment;
    }

    @Override
    public void run()
    {
        fragment.updateHeader(fragment.userInfo, false);
    }
}
