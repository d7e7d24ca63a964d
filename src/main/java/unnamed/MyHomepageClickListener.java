/*
 * Logs a statistics event, then calls openMyHomepage, which shows either the user center or a
 * login dialog.
 */
package unnamed;

import android.view.View;

class MyHomepageClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;

	MyHomepageClickListener(HomeFragment homefragment) {
		super();
		this.homeFragment = homefragment;
	}

	@Override
	public void onClick(View view) {
		StatisticsAgent.onEvent(this.homeFragment.getContext(), "106", "Myhomepage");
		this.homeFragment.openMyHomepage();
	}
}
