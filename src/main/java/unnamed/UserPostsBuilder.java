/*
 * Fills the request. postType is sent as its int value, while page and targetUserId pick which
 * page of whose posts.
 */
package unnamed;

/**
 * Request of command 45 (a user's forum posts).
 */
public class UserPostsBuilder extends BaseRequestBuilder {
    public void setPostType(PostTypes postType) {
        put("postType", postType.getValue());
    }

    public void setPage(int page) {
        put("page", page);
    }

    public void setTargetUserId(int targetUserId) {
        put("targetUserId", targetUserId);
    }
}
