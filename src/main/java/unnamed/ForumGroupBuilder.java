package unnamed;

/**
 * Request of command 49 (forum user group list).
 */
public class ForumGroupBuilder extends BaseRequestBuilder {
    public void setId(int id) {
        put("id", id);
    }

    public void setPage(int page) {
        put("page", page);
    }

    public void setGroupType(ForumGroupType groupType) {
        put("groupType", groupType.getValue());
    }
}
