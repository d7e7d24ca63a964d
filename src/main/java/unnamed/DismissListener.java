package unnamed;

import android.content.DialogInterface;

import com.seldaro.hdqb.ui.widget.UpdateTipShowView;

/**
 * However the shortcut question closes, the app goes on to the home page.
 */
public class DismissListener implements DialogInterface.OnDismissListener {
	private final UpdateTipShowView view;

	public DismissListener(UpdateTipShowView view) {
		this.view = view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		UpdateTipShowView.getActivity(view).loadHomeFragment();
	}
}
