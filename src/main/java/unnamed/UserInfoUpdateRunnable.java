package unnamed;

/**
 * Applies a profile response on the UI thread: tabs first, then the header, then the home tab's
 * copy of the profile.
 */
class UserInfoUpdateRunnable
    implements Runnable
{

    private final VideoListResponse response;
    final UserCenterFragment fragment;

    UserInfoUpdateRunnable(UserCenterFragment usercenterfragment, VideoListResponse videolistresponse)
    {
        super();
        fragment = usercenterfragment;
        response = videolistresponse;
    }

    @Override
    public void run()
    {
        UserCenterFragment usercenterfragment = fragment;
        VideoListResponse videolistresponse = response;
        boolean flag;
        // A response user id equal to the signed-in id marks the own profile, which skips tab
        // setup and shows the add button.
        if(videolistresponse.getUserId() == fragment.loginUserId)
            flag = true;
        else
            flag = false;
        usercenterfragment.setupTabs(videolistresponse.getTypeList(), flag);
        usercenterfragment = fragment;
        UserInfoResponse userinforesponse = fragment.userInfo;
        flag = false;
        if(response.getUserId() == fragment.loginUserId)
            flag = true;
        usercenterfragment.updateHeader(userinforesponse, flag);
        fragment.sendUserToFragment(fragment.userInfo);
    }
}
