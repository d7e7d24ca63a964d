package unnamed;

/**
 * One pager tab: its title and the type the pager adapter maps to a fragment.
 */
class TabInfo
{

    String title;
    int type;
    final UserCenterFragment parent;

    public TabInfo(UserCenterFragment usercenterfragment, int i, String s)
    {
        super();
        parent = usercenterfragment;
        type = i;
        title = s;
    }
}
