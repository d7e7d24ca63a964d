package unnamed;

/**
 * Request of command 18 (comment list).
 */
public class RangeBuilder extends BaseRequestBuilder {
    public void setId(int id) {
        put("id", id);
    }

    public void setType(int type) {
        put("type", type);
    }

    public void setCount(int count) {
        put("count", count);
    }
}
