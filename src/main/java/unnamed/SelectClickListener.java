/*
 * Click listener for one cell of RecommendFollowingFragment's grid, bound to that cell's position
 * when the grid is built.
 */
package unnamed;

import android.view.View;

import com.seldaro.hdqb.R;

/**
 * Toggles one grid position in selectedItems and its check mark.
 */
class SelectClickListener implements View.OnClickListener {
    final RecommendFollowingFragment fragment;
    private int position;

    public SelectClickListener(final RecommendFollowingFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // A stored entry means the position is selected. Removing the entry also hides the
        // ivSelected mark.
        if (((UserInfo) this.fragment.selectedItems.get(this.position)) != null) {
            this.fragment.selectedItems.delete(this.position);
            v.findViewById(R.id.ivSelected).setVisibility(View.GONE);
        } else {
            // Re-selecting copies the user back from items at the same position, so items must not
            // change while the grid is shown.
            this.fragment.selectedItems.put(this.position, this.fragment.items.get(this.position));
            v.findViewById(R.id.ivSelected).setVisibility(View.VISIBLE);
        }
    }
}
