/*
 * Sends a GET or POST with form-encoded parameters and returns the response body as UTF-8 text.
 * request runs execute on a new thread and reports to the callback on that same thread. execute
 * does the blocking exchange and turns any I/O failure, or any status of 400 or above, into an
 * HttpError. read drains a stream into a string. No state is shared between calls.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asynchronous HTTP requests to the OAuth and share providers: each request runs on its own
 * thread and ends in exactly one callback there.
 */
public class HttpClient {

	public static void request(final String url, final RequestParams params, final String method,
			final HttpCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body;
				try {
					body = execute(url, params, method);
				} catch (HttpError e) {
					callback.onFailure(e);
					return;
				}
				// This call sits outside the try, so an exception thrown by onSuccess is not
				// turned into an onFailure call.
				callback.onSuccess(body);
			}
		}).start();
	}

	static String execute(String url, RequestParams params, String method) throws HttpError {
		// Any method other than POST, whatever its case, is sent as GET.
		boolean post = "POST".equalsIgnoreCase(method);
		String query = params.encode();
		HttpURLConnection conn = null;
		try {
			// For GET the parameters go into the URL, joined with "&" when it already has a query:
			// "a?x=1" plus "y=2" gives "a?x=1&y=2".
			if (!post && query.length() > 0) {
				url += (url.indexOf('?') < 0 ? "?" : "&") + query;
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod(post ? "POST" : "GET");
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			// Error statuses carry their body on the error stream, which may be null; read returns
			// "" in that case.
			String body = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
			if (status >= 400) {
				throw new HttpError("HTTP " + status + ": " + body);
			}
			return body;
		} catch (IOException e) {
			throw new HttpError(String.valueOf(e));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			bos.write(buf, 0, n);
		}
		in.close();
		return bos.toString("UTF-8");
	}
}
