package unnamed;

/**
 * Result of an HttpClient request, delivered on the request's background thread.
 */
public interface HttpCallback {

	void onSuccess(String body);

	void onFailure(HttpError e);
}
