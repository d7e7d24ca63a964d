package unnamed;

import android.view.View;

import com.seldaro.hdqb.ui.widget.UpdateTipShowView;

/**
 * "OK" on the shortcut question: adds the launcher shortcut and closes the dialog.
 */
public class ShortcutConfirmListener implements View.OnClickListener {
	private final UpdateTipShowView view;
	private final ConfirmDialog dialog;

	public ShortcutConfirmListener(UpdateTipShowView view, ConfirmDialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		UpdateTipShowView.addShortcut(view);
		dialog.dismiss();
	}
}
