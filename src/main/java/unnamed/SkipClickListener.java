/*
 * Handles the skip button of RecommendFollowingFragment. It logs event 108 with "Skip", drops the
 * parent handler, and goes home without sending any follow request.
 */
package unnamed;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final RecommendFollowingFragment fragment;

    SkipClickListener(final RecommendFollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        StatisticsAgent.onEvent(this.fragment.getContext(), "108", "Skip");
        this.fragment.handler = null;
        this.fragment.getBaseActivity().goHome();
    }
}
