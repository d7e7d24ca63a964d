package unnamed;

import java.util.List;

/**
 * Reply to command 46 (new post): the created posts and where images go.
 */
public class CreatePostResponse extends BaseResponse {
    public List<Post> getPosts() {
        return getList("posts", Post.class);
    }

    public int getThreadId() {
        return getInt("threadId");
    }

    public int getPostId() {
        return getInt("postId");
    }

    public PostTypes getPostType() {
        return PostTypes.valueOf(getInt("postType"));
    }
}
