package unnamed;

/**
 * Request of command 302 (follow or fan list).
 */
public class FollowBuilder extends BaseRequestBuilder {
    public void setFollowType(FollowType followType) {
        put("followType", followType.getValue());
    }

    public void setType(int type) {
        put("type", type);
    }

    public void setCount(int count) {
        put("count", count);
    }
}
