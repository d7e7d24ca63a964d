package unnamed;

import android.view.View;

import com.seldaro.hdqb.ui.widget.UpdateTipShowView;

/**
 * "Cancel" on the shortcut question: closes the dialog without a shortcut.
 */
public class ShortcutCancelListener implements View.OnClickListener {
	private final ConfirmDialog dialog;

	public ShortcutCancelListener(UpdateTipShowView view, ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
