package unnamed;

import android.text.TextUtils;

import com.seldaro.hdqb.ui.BaseActivity;

/**
 * Posts a share to Sina Weibo or QQ with the stored token. May be called from any thread.
 */
public class ShareHelper {
	static final String SINA_SHARE_URL = "https://api.weibo.com/2/statuses/update.json";
	static final String QQ_SHARE_URL = "https://graph.qq.com/share/add_share";

	/** The article or video the next finished share reports (id 0: none); set by ShareDialog. */
	static boolean targetIsVideo;
	static int targetId;

	public static void shareToSina(BaseActivity activity, String title, String content, String url) {
		UserAccount account = AccountManager.getInstance().getUserAccount();
		RequestParams params = new RequestParams();
		params.put("access_token", account.getSinaAccessToken());
		params.put("status", join(title, content, url));
		HttpClient.request(SINA_SHARE_URL, params, "POST", takeCallback(activity));
	}

	public static void shareToTencent(BaseActivity activity, String title, String content, String url) {
		UserAccount account = AccountManager.getInstance().getUserAccount();
		RequestParams params = new RequestParams();
		params.put("access_token", account.getQqAccessToken());
		params.put("oauth_consumer_key", account.getQqAppId());
		params.put("openid", account.getQqOpenId());
		params.put("format", "json");
		params.put("title", title);
		params.put("url", url);
		params.put("summary", content);
		HttpClient.request(QQ_SHARE_URL, params, "POST", takeCallback(activity));
	}

	/** The callback reports the current target, which is then cleared. */
	private static ShareCallback takeCallback(BaseActivity activity) {
		ShareCallback callback = new ShareCallback(activity, targetIsVideo, targetId);
		targetId = 0;
		return callback;
	}

	private static String join(String title, String content, String url) {
		StringBuilder sb = new StringBuilder();
		for (String part : new String[] { title, content, url }) {
			if (!TextUtils.isEmpty(part)) {
				sb.append(sb.length() > 0 ? " " : "").append(part);
			}
		}
		return sb.toString();
	}
}
