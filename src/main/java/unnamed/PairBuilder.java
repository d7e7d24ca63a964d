package unnamed;

/**
 * Request of command 34 (video list of a catalog).
 */
public class PairBuilder extends BaseRequestBuilder {
    public void setType(int type) {
        put("type", type);
    }

    public void setGroupId(int groupId) {
        put("groupId", groupId);
    }
}
