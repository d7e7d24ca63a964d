/*
 * Pages the user's post list: a pull from the top loads the page before currentPage, and a pull
 * from the bottom loads the page after it.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BbsRefreshListener
    implements OnRefreshListener
{

    final UserBbsFragment fragment;

    BbsRefreshListener(UserBbsFragment userbbsfragment)
    {
        fragment = userbbsfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase pulltorefreshbase)
    {
        // currentPage changes only when UserBbsFragment gets a response, so on page 2 a top pull
        // asks for page 1 and a bottom pull asks for page 3.
        if(pulltorefreshbase.getCurrentMode() == Mode.PULL_FROM_START)
            fragment.loadPage(fragment.currentPage - 1);
        else
        if(pulltorefreshbase.getCurrentMode() == Mode.PULL_FROM_END)
            fragment.loadPage(fragment.currentPage + 1);
    }
}
