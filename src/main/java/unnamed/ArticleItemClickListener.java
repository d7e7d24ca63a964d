/*
 * Opens the article detail screen for a tapped row of the user's article list. It passes that
 * entry's article id in a bundle under "ArticleId".
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

class ArticleItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final UserArticleFragment fragment;

    ArticleItemClickListener(UserArticleFragment userarticlefragment)
    {
        fragment = userarticlefragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // Header rows count toward position, so they are subtracted to get the adapter index; with
        // one header, a tap at position 3 reads item 2.
        position -= fragment.listView.getRefreshableView().getHeaderViewsCount();
        FeedEntry feedentry = (FeedEntry)fragment.adapter.getItems().get(position);
        android.os.Bundle bundle = new Bundle();
        bundle.putInt("ArticleId", feedentry.getArticleId());
        ArticleDetailFragment articledetailfragment = new ArticleDetailFragment();
        fragment.getBaseActivity().pushFragment(articledetailfragment, bundle);
    }
}
