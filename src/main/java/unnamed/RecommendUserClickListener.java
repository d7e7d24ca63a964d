/*
 * Opens UserCenterFragment for the adapter's recommended user, reading recommendUser when the
 * click happens rather than when the card was built. It is attached to the whole card view.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

class RecommendUserClickListener implements View.OnClickListener {
    final FeedsAdapter adapter;

    RecommendUserClickListener(FeedsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("userId", adapter.recommendUser.getUserId());
        adapter.host.getBaseActivity().pushFragment(new UserCenterFragment(), bundle);
    }
}
