package unnamed;

/**
 * Request of command 305 (video detail).
 */
public class CountBuilder extends BaseRequestBuilder {
    public void setType(int type) {
        put("type", type);
    }
}
