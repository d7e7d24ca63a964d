/*
 * Turns pull-to-refresh gestures on the user's article list into article loads. A pull from the
 * top sends a reset load anchored on the first entry's feed id, and a pull from the bottom sends a
 * non-reset load anchored on the last entry's.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

class ArticleRefreshListener
    implements OnRefreshListener
{

    final UserArticleFragment fragment;

    ArticleRefreshListener(UserArticleFragment userarticlefragment)
    {
        fragment = userarticlefragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase pulltorefreshbase)
    {
        if(pulltorefreshbase.getCurrentMode() == Mode.PULL_FROM_START)
        {
            List list = fragment.adapter.getItems();
            // An empty list sends 0, the same id that init uses for the first load.
            int feedId = list.size() > 0 ? ((FeedEntry)list.get(0)).getFeedId() : 0;
            fragment.loadArticles(feedId, true);
        } else
        if(pulltorefreshbase.getCurrentMode() == Mode.PULL_FROM_END)
        {
            List list = fragment.adapter.getItems();
            int feedId = list.size() > 0 ? ((FeedEntry)list.get(list.size() - 1)).getFeedId() : 0;
            fragment.loadArticles(feedId, false);
        }
    }
}
