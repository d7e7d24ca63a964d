package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.seldaro.hdqb.ui.widget.ProgressWebView;

/**
 * Shows the page load progress on the web view's bar and hides the bar when loading is done.
 */
public class ProgressChromeClient extends WebChromeClient {
    final ProgressWebView webView;

    public ProgressChromeClient(ProgressWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar bar = ProgressWebView.getProgressBar(webView);
        if (newProgress == 100) {
            bar.setVisibility(View.GONE);
        } else {
            bar.setVisibility(View.VISIBLE);
            bar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
