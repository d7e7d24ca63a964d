/*
 * Runs the OAuth authorization-code flow for the Account_Sina or Account_Tencent provider inside a
 * WebView. onCreateView builds the WebView, and initAuthPage reads the arguments and loads the
 * provider's authorize page. OauthWebViewClient spots the redirect that carries the code, calls
 * parseCodeFromUrl, and then calls requestSinaToken or requestQqToken. The token callbacks update
 * the stored account, may call shareResult, and call finishOauth; for Account_Tencent,
 * TencentOpenIdCallback does this after fetchQqOpenId. The callbacks read oauthType and thirdType
 * directly, so those fields must be set before any page loads.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.net.URI;

public class OauthFragment extends BaseFragment {
    /**
     * App credentials and redirect URIs are read from the stored account once, when the fragment
     * is constructed. Later changes to the account are not seen by this instance.
     */
    private final String qqAppId = AccountManager.getInstance().getUserAccount().getQqAppId();
    private final String qqAppSecret = AccountManager.getInstance().getUserAccount().getQqAppSecret();
    private final String qqRedirectUri = AccountManager.getInstance().getUserAccount().getQqRedirectUri();
    private final String sinaAppKey = AccountManager.getInstance().getUserAccount().getSinaAppKey();
    private final String sinaAppSecret = AccountManager.getInstance().getUserAccount().getSinaAppSecret();
    private final String sinaRedirectUri = AccountManager.getInstance().getUserAccount().getSinaRedirectUri();
    /**
     * The token callbacks branch on 100 and 101. With any other value they store no tokens but
     * still finish.
     */
    int oauthType = 0;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    ThirdPartyType thirdType;
    WebView webView;

    private void initAuthPage() {
        // Stays empty when thirdType is neither provider, so an empty URL is loaded.
        String authUrl = "";
        this.mPageName = "OauthFragment";
        Bundle arguments = getArguments();
        this.oauthType = arguments.getInt("oauthType");
        // Arguments must be present, because getArguments is used without a null check.
        this.thirdType = ThirdPartyType.valueOf(arguments.getInt("thirdType"));
        this.shareTitle = arguments.getString("shareTitle");
        this.shareContent = arguments.getString("shareContent");
        this.shareUrl = arguments.getString("shareUrl");
        if (this.thirdType == ThirdPartyType.Account_Sina) {
            authUrl = "https://api.weibo.com/oauth2/authorize?client_id=" + this.sinaAppKey + "&redirect_uri=" + this.sinaRedirectUri + "&display=mobile&response_type=code";
        } else {
            if (this.thirdType == ThirdPartyType.Account_Tencent) {
                authUrl = "https://graph.qq.com/oauth2.0/authorize?response_type=code&client_id=" + this.qqAppId + "&redirect_uri=http://oauth.example&display=mobile&scope=get_user_info,get_simple_userinfo,add_t,add_share&state=yxgl";
            }
        }
        // JavaScript is enabled so that the provider's login page can run.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl(authUrl);
        this.webView.setWebViewClient(new OauthWebViewClient(this));
    }

    /**
     * Posts OauthFinishTask to the UI thread, so it can be called from any thread.
     */
    final void finishOauth() {
        getBaseActivity().runOnUiThread(new OauthFinishTask(this));
    }

    /**
     * Shares the title, content and url from the arguments through ShareHelper for the provider
     * chosen by thirdType, and does nothing for any other type. The callbacks call it only when
     * oauthType is 101.
     */
    final void shareResult() {
        if (this.thirdType == ThirdPartyType.Account_Sina) {
            ShareHelper.shareToSina(getBaseActivity(), this.shareTitle, this.shareContent, this.shareUrl);
        } else if (this.thirdType == ThirdPartyType.Account_Tencent) {
            ShareHelper.shareToTencent(getBaseActivity(), this.shareTitle, this.shareContent, this.shareUrl);
        }
    }

    final String parseCodeFromUrl(final String url) {
        // For a URL ending in ?code=AB12&state=x, the query splits into "code=AB12" and "state=x".
        // The first item contains "code", so the text after its first "=" gives AB12. A later item
        // that also contains "code" overwrites an earlier match.
        String[] items = URI.create(url).getQuery().split("&");
        String code = "";
        for (int i = 0; i < items.length; i++) {
            if (items[i].indexOf("code") != -1) {
                int codeLoc = items[i].indexOf("=");
                code = items[i].substring(codeLoc + 1, items[i].length());
            }
        }
        // An empty code is only logged. The empty string is still returned and passed on to the
        // token request.
        if (TextUtils.isEmpty(code)) {
            SystemUtil.log("get sina/tx code error");
        }
        return code;
    }

    /**
     * Handles no messages, because results arrive through the HttpCallback implementations.
     */
    @Override
    public void handleHttpResponse(final Message msg) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView is created in code and returned as the whole view. It must be assigned
        // before initAuthPage, which configures it.
        this.webView = new WebView(getActivity());
        initAuthPage();
        return this.webView;
    }

    /**
     * Second Account_Tencent step, called by TencentTokenCallback with the new token.
     * TencentOpenIdCallback parses the reply.
     */
    final void fetchQqOpenId(final String accesstoken) {
        RequestParams params = new RequestParams();
        params.put("access_token", accesstoken);
        HttpClient.request("https://graph.qq.com/oauth2.0/me", params, "GET", new TencentOpenIdCallback(this));
    }

    /**
     * Exchanges the code for a token with GET. TencentTokenCallback handles the reply and then
     * chains to fetchQqOpenId.
     */
    public void requestQqToken(String code) {
        RequestParams params = new RequestParams();
        params.put("grant_type", "authorization_code");
        params.put("client_id", this.qqAppId);
        params.put("client_secret", this.qqAppSecret);
        params.put("code", code);
        params.put("redirect_uri", this.qqRedirectUri);
        params.put("format", "json");
        HttpClient.request("https://graph.qq.com/oauth2.0/token", params, "GET", new TencentTokenCallback(this));
    }

    /**
     * Exchanges the code with POST. SinaTokenCallback parses the JSON reply, stores the token and
     * finishes the flow.
     */
    public void requestSinaToken(String code) {
        RequestParams params = new RequestParams();
        params.put("client_id", this.sinaAppKey);
        params.put("client_secret", this.sinaAppSecret);
        params.put("grant_type", "authorization_code");
        params.put("code", code);
        params.put("redirect_uri", this.sinaRedirectUri);
        HttpClient.request("https://api.weibo.com/oauth2/access_token", params, "POST", new SinaTokenCallback(this));
    }
}
