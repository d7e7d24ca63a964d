/*
 * WebViewClient tied to a WebFragment; onPageFinished only defers to the default handling, and the
 * stored fragment is not read here.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ContentWebViewClient extends WebViewClient
{
	final WebFragment fragment;

	public ContentWebViewClient(WebFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
	}
}
