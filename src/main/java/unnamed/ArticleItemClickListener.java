package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

/**
 * Opens the clicked article's detail fragment, passing its id as "ArticleId".
 */
class ArticleItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final UserArticleFragment fragment;

    ArticleItemClickListener(UserArticleFragment userarticlefragment)
    {
        fragment = userarticlefragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Positions count the list's header views, so they are subtracted to get the adapter
        // index; e.g. position 1 with one header is item 0.
        i -= ((ListView)fragment.listView.getRefreshableView()).getHeaderViewsCount();
        FeedEntry feedentry = (FeedEntry)fragment.adapter.getItems().get(i);
        android.os.Bundle bundle = new Bundle();
        bundle.putInt("ArticleId", feedentry.getArticleId());
        ArticleDetailFragment articledetailfragment = new ArticleDetailFragment();
        fragment.getBaseActivity().pushFragment(articledetailfragment, bundle);
    }
}
