/*
 * Applies a profile response on the UI thread. It adds tabs for another user's content types,
 * refreshes the header, then offers the profile to the home tab.
 */
package unnamed;

class UserInfoUpdateRunnable
    implements Runnable
{

    private final UserCenterResponse response;
    final UserCenterFragment fragment;

    UserInfoUpdateRunnable(UserCenterFragment usercenterfragment, UserCenterResponse response)
    {
        super();
        fragment = usercenterfragment;
        this.response = response;
    }

    @Override
    public void run()
    {
        boolean isOwnProfile;
        // The own profile is the one whose response user id equals loginUserId; this decides both
        // the tab setup and which header button shows.
        if(response.getUserId() == fragment.loginUserId)
            isOwnProfile = true;
        else
            isOwnProfile = false;
        fragment.setupTabs(response.getTypeList(), isOwnProfile);
        isOwnProfile = false;
        if(response.getUserId() == fragment.loginUserId)
            isOwnProfile = true;
        fragment.updateHeader(fragment.userInfo, isOwnProfile);
        fragment.sendUserToFragment(fragment.userInfo);
    }
}
