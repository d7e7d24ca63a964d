/*
 * Reads the fields of a command 44 reply by key through the BaseResponse getters.
 */
package unnamed;

import java.util.List;

/**
 * Reply to command 44 (a post and a page of its replies).
 */
public class ReplyListResponse extends BaseResponse {
    public Post getFatherPost() {
        return getModel("fatherPost", Post.class);
    }

    /**
     * pageNum and totalPages each have a has-check, so callers can tell an absent field from the
     * value getInt gives.
     */
    public boolean hasPageNum() {
        return has("pageNum");
    }

    public int getPageNum() {
        return getInt("pageNum");
    }

    public boolean hasTotalPages() {
        return has("totalPages");
    }

    public int getTotalPages() {
        return getInt("totalPages");
    }

    public List<Post> getReplies() {
        return getList("replies", Post.class);
    }

    public int getPosition() {
        return getInt("position");
    }
}
