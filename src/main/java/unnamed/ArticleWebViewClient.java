package unnamed;

import android.webkit.WebViewClient;

import com.seldaro.hdqb.ui.fragment.ArticleDetailFragment;

/**
 * Web view client of the article page; the article is loaded as local HTML, so the default
 * handling is enough.
 */
public class ArticleWebViewClient extends WebViewClient {
    final ArticleDetailFragment fragment;

    public ArticleWebViewClient(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }
}
