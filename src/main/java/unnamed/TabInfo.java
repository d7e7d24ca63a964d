/*
 * Holds one user center tab: the title the pager shows, and the type that picks which child
 * fragment the pager adapter creates.
 */
package unnamed;

class TabInfo
{

    String title;
    int type;
    final UserCenterFragment parent;

    public TabInfo(UserCenterFragment usercenterfragment, int type, String title)
    {
        super();
        parent = usercenterfragment;
        this.type = type;
        this.title = title;
    }
}
