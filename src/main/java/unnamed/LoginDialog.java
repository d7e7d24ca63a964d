package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.BaseActivity;

/**
 * Offers QQ and Sina Weibo sign-in; each opens the provider's page in OauthFragment. It may be
 * created and shown from any thread (e.g. a WebView bridge): the dialog is built on the UI thread.
 */
public class LoginDialog implements Runnable, View.OnClickListener {
	private final int theme;
	private final BaseActivity activity;
	private Dialog dialog;

	public LoginDialog(int theme, BaseActivity activity) {
		this.theme = theme;
		this.activity = activity;
	}

	public void show() {
		activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		dialog = new Dialog(activity, theme);
		dialog.setContentView(R.layout.dialog_login);
		dialog.findViewById(R.id.btnLoginQq).setOnClickListener(this);
		dialog.findViewById(R.id.btnLoginSina).setOnClickListener(this);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ThirdPartyType type = v.getId() == R.id.btnLoginSina ? ThirdPartyType.Account_Sina
				: ThirdPartyType.Account_Tencent;
		Bundle bundle = new Bundle();
		bundle.putInt("oauthType", 100);
		bundle.putInt("thirdType", type.getValue());
		activity.pushFragment(new OauthFragment(), bundle);
	}
}
