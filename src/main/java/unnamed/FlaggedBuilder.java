package unnamed;

/**
 * Request of command 44 (replies of a forum post).
 */
public class FlaggedBuilder extends BaseRequestBuilder {
    public void setType(int type) {
        put("type", type);
    }

    public void setIndex(int index) {
        put("index", index);
    }

    public void setFlag(boolean flag) {
        put("flag", flag);
    }
}
