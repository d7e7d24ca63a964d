/*
 * Click handler for a feed's avatar, author and type label. Author type 10 opens
 * UserCenterFragment for the author, with "openType" 2 when the content type is 4 and 1 otherwise.
 * Author type 1 opens SpecialAreaFragment without arguments, and any other author type does
 * nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

class FeedClickListener implements View.OnClickListener {
    final FeedsAdapter adapter;
    private FeedEntry feed;

    public FeedClickListener(FeedsAdapter adapter, FeedEntry feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        if (feed != null) {
            if (feed.getAuthorType().getValue() == 10) {
                Bundle bundle = new Bundle();
                if (feed.getContentType().getValue() == 4) {
                    bundle.putInt("openType", 2);
                } else {
                    bundle.putInt("openType", 1);
                }
                bundle.putInt("userId", feed.getAuthor().getUserId());
                adapter.host.getBaseActivity().pushFragment(new UserCenterFragment(), bundle);
            } else if (feed.getAuthorType().getValue() == 1) {
                adapter.host.getBaseActivity().pushFragment(new SpecialAreaFragment(), null);
            }
        }
    }
}
