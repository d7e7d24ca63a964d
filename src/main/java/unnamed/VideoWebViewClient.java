package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldaro.hdqb.ui.VideoActivity;

/**
 * Closes the video page's loading dialog once the page has loaded.
 */
public class VideoWebViewClient extends WebViewClient {
    final VideoActivity activity;

    public VideoWebViewClient(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        VideoActivity.hideLoading(activity);
    }
}
