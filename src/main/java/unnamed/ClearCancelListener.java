package unnamed;

import android.content.DialogInterface;

import com.seldaro.yxgl.bbstrategy.DoodleView;

/**
 * "Cancel" of the clear dialog: keeps everything; the dialog just closes.
 */
public class ClearCancelListener implements DialogInterface.OnClickListener
{
	public ClearCancelListener(DoodleView view)
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
