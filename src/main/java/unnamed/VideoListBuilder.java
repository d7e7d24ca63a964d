package unnamed;

/**
 * Request of command 34 (video list of a catalog).
 */
public class VideoListBuilder extends BaseRequestBuilder {
    public void setPage(int page) {
        put("page", page);
    }

    public void setGroupId(int groupId) {
        put("groupId", groupId);
    }
}
