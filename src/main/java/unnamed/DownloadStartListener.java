/*
 * When a WebView starts a download, the URL is handed to an app that can view it through an
 * ACTION_VIEW intent started from the fragment's activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class DownloadStartListener implements DownloadListener
{
	final WebFragment fragment;

	DownloadStartListener(WebFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength)
	{
		// Any failure, such as no app handling the URI, is caught and only printed.
		try
		{
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			fragment.getActivity().startActivity(intent);
		}
		catch( Exception ex )
		{
			ex.printStackTrace();
		}
	}
}
