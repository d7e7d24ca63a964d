package unnamed;

/**
 * A failed HttpClient request: no connection, or an HTTP error status with its body.
 */
public class HttpError extends Exception {

	public HttpError(String message) {
		super(message);
	}
}
