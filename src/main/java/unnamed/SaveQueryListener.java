package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.seldaro.yxgl.bbstrategy.DoodleView;

/**
 * Both buttons of the "save on exit?" dialog: OK saves the picture first, then either closes the
 * editor.
 */
public class SaveQueryListener implements DialogInterface.OnClickListener
{
	private final DoodleView view;

	public SaveQueryListener(DoodleView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			view.savePicture();
		}
		Activity activity = DoodleView.activityOf(view);
		if (activity != null)
		{
			activity.finish();
		}
	}
}
