package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills a request's JSON object; each key is the setter's name without "set". Subclasses add the
 * setters of one request.
 */
public class BaseRequestBuilder {
    final JSONObject json = new JSONObject();

    void put(String key, Object value) {
        JsonModel.put(json, key, value);
    }

    /** Appends to the int array under the key. */
    void add(String key, int value) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            put(key, array);
        }
        array.put(value);
    }

    public void setUserId(int userId) {
        put("userId", userId);
    }

    public void setGameId(int gameId) {
        put("gameId", gameId);
    }

    public void setDeviceId(String deviceId) {
        put("deviceId", deviceId);
    }

    public void setPlatform(Platform platform) {
        put("platform", platform.getValue());
    }

    public void setVersionCode(int versionCode) {
        put("versionCode", versionCode);
    }

    public void setPageSize(int pageSize) {
        put("pageSize", pageSize);
    }

    public void setBase(BaseRequest base) {
        put("base", base.json);
    }

    public BaseRequest build() {
        return new BaseRequest(json);
    }
}
