package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.BaseActivity;

/**
 * Offers Sina Weibo and QQ. With a stored, unexpired token the share is posted at once;
 * otherwise the provider's sign-in page opens and shares when it is done.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
	private final BaseActivity activity;
	private final String title;
	private final String content;
	private final String url;
	private boolean isVideo;
	private int id;

	public ShareDialog(BaseActivity activity, String title, String content, String url) {
		super(activity, R.style.loginDialog);
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.url = url;
		setContentView(R.layout.dialog_share);
		findViewById(R.id.btnShareSina).setOnClickListener(this);
		findViewById(R.id.btnShareQq).setOnClickListener(this);
	}

	/**
	 * The article (isVideo false) or video whose finished share is reported to the server.
	 */
	public void setShareTarget(boolean isVideo, int id) {
		this.isVideo = isVideo;
		this.id = id;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		ShareHelper.targetIsVideo = isVideo;
		ShareHelper.targetId = id;
		UserAccount account = AccountManager.getInstance().getUserAccount();
		long now = System.currentTimeMillis() / 1000;
		if (v.getId() == R.id.btnShareSina) {
			if (!TextUtils.isEmpty(account.getSinaAccessToken()) && account.getSinaExpiresAt() > now) {
				ShareHelper.shareToSina(activity, title, content, url);
			} else {
				authorize(ThirdPartyType.Account_Sina);
			}
		} else {
			if (!TextUtils.isEmpty(account.getQqAccessToken()) && !TextUtils.isEmpty(account.getQqOpenId())
					&& account.getQqExpiresAt() > now) {
				ShareHelper.shareToTencent(activity, title, content, url);
			} else {
				authorize(ThirdPartyType.Account_Tencent);
			}
		}
	}

	private void authorize(ThirdPartyType type) {
		Bundle bundle = new Bundle();
		bundle.putInt("oauthType", 101);
		bundle.putInt("thirdType", type.getValue());
		bundle.putString("shareTitle", title);
		bundle.putString("shareContent", content);
		bundle.putString("shareUrl", url);
		activity.pushFragment(new OauthFragment(), bundle);
	}
}
