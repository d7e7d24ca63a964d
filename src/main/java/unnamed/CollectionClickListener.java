/*
 * Click handler for one collection row, holding the adapter and the item it was bound to. In edit
 * mode it toggles the item in the adapter's selectedItems and redraws so the checkboxes update;
 * otherwise it opens ArticleDetailFragment with "ArticleId" for type 0 items, or
 * VideoCommentFragment with "VideoId" for any other type.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;
import com.seldaro.yxgl.bbstrategy.DoodleView;

class CollectionClickListener implements View.OnClickListener {
    final CollectionAdapter adapter;
    private CollectionItem item;

    public CollectionClickListener(CollectionAdapter adapter, CollectionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item != null) {
            if (adapter.editMode) {
                if (adapter.selectedItems.contains(item)) {
                    // An item already selected is handed to DoodleView.removeItem together with
                    // the selection list.
                    DoodleView.removeItem(adapter.selectedItems, item);
                } else {
                    adapter.selectedItems.add(item);
                }
                adapter.notifyDataSetChanged();
            } else {
                Bundle bundle = new Bundle();
                if (item.type == 0) {
                    bundle.putInt("ArticleId", item.id);
                    adapter.host.getBaseActivity().pushFragment(new ArticleDetailFragment(), bundle);
                } else {
                    bundle.putInt("VideoId", item.id);
                    adapter.host.getBaseActivity().pushFragment(new VideoCommentFragment(), bundle);
                }
            }
        }
    }
}
