package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.seldaro.hdqb.R;

/**
 * Modal spinner with a message, shown while a request is running.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int msgRes) {
		super(context, R.style.loginDialog);
		setContentView(R.layout.dialog_loading);
		((TextView) findViewById(R.id.tvLoading)).setText(msgRes);
		setCanceledOnTouchOutside(false);
	}
}
