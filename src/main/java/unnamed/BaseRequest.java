package unnamed;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * A built request: its JSON object, sent as UTF-8 text. Also the shared header sent as "base".
 */
public class BaseRequest {
    final JSONObject json;

    BaseRequest(JSONObject json) {
        this.json = json;
    }

    public static BaseRequestBuilder newBuilder() {
        return new BaseRequestBuilder();
    }

    public byte[] toByteArray() {
        return json.toString().getBytes(Charset.forName("UTF-8"));
    }
}
