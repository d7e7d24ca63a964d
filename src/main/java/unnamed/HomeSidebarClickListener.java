/*
 * Logs a statistics event with the home fragment's context, then toggles the activity's sliding
 * menu open or shut.
 */
package unnamed;

import android.view.View;

class HomeSidebarClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeSidebarClickListener(HomeFragment homefragment)
    {
        super();
        this.homeFragment = homefragment;
    }

    @Override
    public void onClick(View v)
    {
        StatisticsAgent.onEvent(this.homeFragment.getContext(), "106", "sidebar");
        this.homeFragment.getBaseActivity().getSlidingMenu().toggle();
    }
}
