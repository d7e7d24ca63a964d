package unnamed;

/**
 * Request of command 46 (new forum post).
 */
public class GroupRequestBuilder extends BaseRequestBuilder {
    public void setPostType(PostTypes postType) {
        put("postType", postType.getValue());
    }

    public void setPost(Post post) {
        put("post", post.json);
    }

    public void setCount(int count) {
        put("count", count);
    }

    public void addId(int id) {
        add("ids", id);
    }
}
