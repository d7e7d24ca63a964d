/*
 * Clicking the logo area calls goBack on the VideoFragment's base activity.
 */
package unnamed;

import android.view.View;

class LogoClickListener implements View.OnClickListener
{
	final VideoFragment fragment;

	LogoClickListener(VideoFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.getBaseActivity().goBack();
	}
}
