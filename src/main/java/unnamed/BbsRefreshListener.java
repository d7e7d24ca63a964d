package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BbsRefreshListener
    implements ais
{

    final UserBbsFragment fragment;

    BbsRefreshListener(UserBbsFragment userbbsfragment)
    {
        fragment = userbbsfragment;
    }

    @Override
    public void a(PullToRefreshBase pulltorefreshbase)
    {
        // Pulling from the start loads the page before currentPage, from the end the page after;
        // e.g. on page 2 these are pages 1 and 3.
        if(pulltorefreshbase.getCurrentMode() == aip.PULL_FROM_START)
            fragment.loadPage(fragment.currentPage - 1);
        else
        if(pulltorefreshbase.getCurrentMode() == aip.PULL_FROM_END)
            fragment.loadPage(fragment.currentPage + 1);
    }
}
