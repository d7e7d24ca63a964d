/*
 * Builds a two-button confirmation dialog from the dialog_confirm layout. Callers set the message
 * and each button's text and listener after construction, because every setter looks up its view
 * in the content the constructor installs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.seldaro.hdqb.R;

/**
 * A message with a positive and a negative button; the listeners dismiss it themselves.
 */
public class ConfirmDialog extends Dialog {

	public ConfirmDialog(Context context) {
		super(context, R.style.loginDialog);
		// This must run before any setter, since each findViewById searches this content view.
		setContentView(R.layout.dialog_confirm);
	}

	public void setMessage(int textRes) {
		((TextView) findViewById(R.id.tvConfirmMessage)).setText(textRes);
	}

	public void setPositiveButton(int textRes, View.OnClickListener listener) {
		setButton(R.id.btnConfirmOk, textRes, listener);
	}

	public void setNegativeButton(int textRes, View.OnClickListener listener) {
		setButton(R.id.btnConfirmCancel, textRes, listener);
	}

	/**
	 * Shared by both button setters: the new listener replaces the button's earlier one.
	 */
	private void setButton(int id, int textRes, View.OnClickListener listener) {
		Button button = (Button) findViewById(id);
		button.setText(textRes);
		button.setOnClickListener(listener);
	}
}
