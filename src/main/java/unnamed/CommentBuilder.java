/*
 * Fills command 17's request with the target id and type, the text, and parentId and replyToId for
 * replies; Comment treats parentId 0 as top level.
 */
package unnamed;

/**
 * Request of command 17 (comment).
 */
public class CommentBuilder extends BaseRequestBuilder {
    public void setTargetId(int targetId) {
        put("targetId", targetId);
    }

    public void setContent(String content) {
        put("content", content);
    }

    public void setParentId(int parentId) {
        put("parentId", parentId);
    }

    public void setReplyToId(int replyToId) {
        put("replyToId", replyToId);
    }

    public void setTargetType(int targetType) {
        put("targetType", targetType);
    }
}
