/*
 * Handles the done button of RecommendFollowingFragment. It logs event 108 with "Finish", logs
 * event 109 with the number of selected grid positions, and then submits the selection.
 */
package unnamed;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RecommendFollowingFragment fragment;

    FinishClickListener(final RecommendFollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        StatisticsAgent.onEvent(this.fragment.getContext(), "108", "Finish");
        // This count covers every selected entry, before submitSelection filters them by user
        // type.
        StatisticsAgent.onEvent(this.fragment.getContext(), "109", String.valueOf(this.fragment.selectedItems.size()));
        this.fragment.submitSelection();
    }
}
