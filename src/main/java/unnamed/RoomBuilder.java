package unnamed;

/**
 * Request of command 61 (user centre).
 */
public class RoomBuilder extends BaseRequestBuilder {
    public void setRequestType(RequestType requestType) {
        put("requestType", requestType.getValue());
    }

    public void setId(int id) {
        put("id", id);
    }

    public void setPreset(boolean preset) {
        put("preset", preset);
    }

    public void setCount(int count) {
        put("count", count);
    }
}
