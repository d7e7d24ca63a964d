package unnamed;

/**
 * Request of command 3 (ordinary list).
 */
public class SwitchBuilder extends BaseRequestBuilder {
    public void setId(int id) {
        put("id", id);
    }

    public void setPreset(boolean preset) {
        put("preset", preset);
    }

    public void setType(int type) {
        put("type", type);
    }
}
