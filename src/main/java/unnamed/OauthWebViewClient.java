/*
 * Watches page loads in OauthFragment's WebView and keeps every link inside it. When a page for
 * the active provider starts with "code=" in its URL, the client replaces the content with a short
 * notice, extracts the code and starts the token exchange.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OauthWebViewClient extends WebViewClient {
    final OauthFragment fragment;

    OauthWebViewClient(final OauthFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        // Checking in onPageStarted catches the redirect before it renders. The return statements
        // skip the superclass call for that URL.
        String code;
        if (this.fragment.thirdType == ThirdPartyType.Account_Sina) {
            if (url.contains("code=")) {
                // loadData replaces the redirect target with a plain text notice while the token
                // request runs.
                this.fragment.webView.loadData("授权成功，正在返回", "text/html; charset=UTF-8", null);
                code = this.fragment.parseCodeFromUrl(url);
                this.fragment.requestSinaToken(code);
                return;
            }
        } else if (this.fragment.thirdType == ThirdPartyType.Account_Tencent && url.contains("code=")) {
            this.fragment.webView.loadData("授权成功，正在返回", "text/html; charset=UTF-8", null);
            code = this.fragment.parseCodeFromUrl(url);
            this.fragment.requestQqToken(code);
            return;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // Loading the URL here and returning true keeps all navigation inside this WebView.
        this.fragment.webView.loadUrl(url);
        return true;
    }
}
