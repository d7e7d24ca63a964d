/*
 * Reads the comment-list reply's JSON: the page index and the comments as Comment models.
 */
package unnamed;

import java.util.List;

/**
 * Reply to command 18 (comment list).
 */
public class CommentListResponse extends BaseResponse {
    public int getPageIndex() {
        return getInt("pageIndex");
    }

    public List<Comment> getComments() {
        return getList("comments", Comment.class);
    }
}
