/*
 * Opens the reply list of a tapped post, passing the post id as fatherPostId, its author's user id
 * and a starting pageNum of 0.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class BbsItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final UserBbsFragment fragment;

    BbsItemClickListener(UserBbsFragment userbbsfragment)
    {
        fragment = userbbsfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // Header rows are counted in position, so they are subtracted before indexing the
        // adapter's items.
        position -= fragment.listView.getRefreshableView().getHeaderViewsCount();
        Post post = (Post)fragment.adapter.getItems().get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("fatherPostId", post.getPostId());
        bundle.putInt("userId", post.getAuthor().getUserId());
        bundle.putInt("pageNum", 0);
        fragment.getBaseActivity().pushFragment(new ReplyListFragment(), bundle);
    }
}
