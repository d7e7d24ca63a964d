/*
 * Fills a follow-list request with which relation to list, whose list and which page; the relation
 * goes out as its int value.
 */
package unnamed;

/**
 * Request of command 302 (follow or fan list).
 */
public class FollowListBuilder extends BaseRequestBuilder {
    public void setFollowType(FollowType followType) {
        put("followType", followType.getValue());
    }

    public void setTargetUserId(int targetUserId) {
        put("targetUserId", targetUserId);
    }

    public void setPage(int page) {
        put("page", page);
    }
}
