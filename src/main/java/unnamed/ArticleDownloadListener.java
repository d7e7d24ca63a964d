/*
 * Turns a download started inside the article web view into an ACTION_VIEW intent for the URL,
 * launched from the fragment's activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

/**
 * Hands a download started from an article page to whichever app views the URL.
 */
public class ArticleDownloadListener implements DownloadListener {
    final ArticleDetailFragment fragment;

    public ArticleDownloadListener(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        // Any exception, such as no app that can view the URL, is printed and dropped, so the web
        // view carries on.
        try {
            fragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
