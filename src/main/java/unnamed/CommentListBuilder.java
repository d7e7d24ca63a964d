/*
 * Fills command 18's request with the target's id and type and the page to fetch.
 */
package unnamed;

/**
 * Request of command 18 (comment list).
 */
public class CommentListBuilder extends BaseRequestBuilder {
    public void setTargetId(int targetId) {
        put("targetId", targetId);
    }

    public void setPage(int page) {
        put("page", page);
    }

    public void setTargetType(int targetType) {
        put("targetType", targetType);
    }
}
