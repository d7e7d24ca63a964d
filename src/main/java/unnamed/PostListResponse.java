/*
 * Reads the post list reply. The has methods tell a missing paging key apart from one that really
 * is 0, which getInt alone cannot do.
 */
package unnamed;

import java.util.List;

/**
 * Reply to command 43 (forum posts).
 */
public class PostListResponse extends BaseResponse {
    public boolean hasPageIndex() {
        return has("pageIndex");
    }

    public int getPageIndex() {
        return getInt("pageIndex");
    }

    public boolean hasLastId() {
        return has("lastId");
    }

    public int getLastId() {
        return getInt("lastId");
    }

    public List<Post> getItems() {
        return getList("items", Post.class);
    }
}
