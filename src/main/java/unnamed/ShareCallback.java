package unnamed;

import android.widget.Toast;

import com.seldaro.hdqb.R;
import com.seldaro.hdqb.ui.BaseActivity;

import org.json.JSONObject;

/**
 * Handles a provider's share reply: a finished share of an article or video is reported to the
 * server, and a toast tells the user the outcome.
 */
class ShareCallback implements HttpCallback {
	private final BaseActivity activity;
	private final boolean isVideo;
	private final int id;

	ShareCallback(BaseActivity activity, boolean isVideo, int id) {
		this.activity = activity;
		this.isVideo = isVideo;
		this.id = id;
	}

	/**
	 * Sina answers errors with "error_code", QQ with a non-zero "ret".
	 */
	@Override
	public void onSuccess(String body) {
		boolean ok;
		try {
			JSONObject json = new JSONObject(body);
			ok = !json.has("error_code") && json.optInt("ret", 0) == 0;
		} catch (Exception e) {
			ok = false;
		}
		if (ok && id != 0) {
			if (isVideo) {
				RequestSender.sendVideoShareRequest(AppServices.getInstance().getHandler(), id);
			} else {
				RequestSender.sendArticleShareRequest(AppServices.getInstance().getHandler(), id);
			}
		}
		toast(ok ? R.string.share_ok : R.string.share_fail);
	}

	@Override
	public void onFailure(HttpError e) {
		SystemUtil.log("share failed: " + e.getMessage());
		toast(R.string.share_fail);
	}

	private void toast(final int textRes) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, textRes, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
