/*
 * Reads one page of the forum ranking: the users, plus the page index and page count, each with a
 * has check for whether its key is present.
 */
package unnamed;

import java.util.List;

/**
 * Reply to command 54 (forum ranking).
 */
public class ForumListResponse extends BaseResponse {
    public boolean hasPageIndex() {
        return has("pageIndex");
    }

    public int getPageIndex() {
        return getInt("pageIndex");
    }

    public boolean hasPageCount() {
        return has("pageCount");
    }

    public int getPageCount() {
        return getInt("pageCount");
    }

    public List<UserInfo> getUsers() {
        return getList("users", UserInfo.class);
    }
}
