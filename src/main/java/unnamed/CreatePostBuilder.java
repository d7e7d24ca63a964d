/*
 * Fills the JSON fields of a new-post request; addInvitedId goes through add on the invitedIds
 * key, once per invited user.
 */
package unnamed;

/**
 * Request of command 46 (new forum post).
 */
public class CreatePostBuilder extends BaseRequestBuilder {
    public void setPostType(PostTypes postType) {
        // The post type goes out as its int value.
        put("postType", postType.getValue());
    }

    public void setPost(Post post) {
        put("post", post.json);
    }

    public void setImageCount(int imageCount) {
        put("imageCount", imageCount);
    }

    public void addInvitedId(int invitedId) {
        add("invitedIds", invitedId);
    }
}
