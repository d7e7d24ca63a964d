package unnamed;

import android.content.DialogInterface;

import com.seldaro.yxgl.bbstrategy.DoodleView;

/**
 * "OK" of the clear dialog: removes every sticker and the history.
 */
public class ClearConfirmListener implements DialogInterface.OnClickListener
{
	private final DoodleView view;

	public ClearConfirmListener(DoodleView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		DoodleView.clearAll(view);
	}
}
