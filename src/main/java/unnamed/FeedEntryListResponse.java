package unnamed;

import java.util.List;

/**
 * Reply to command 301 (a page of the home feed).
 */
public class FeedEntryListResponse extends BaseResponse {
    public List<FeedEntry> getItems() {
        return getList("items", FeedEntry.class);
    }

    public boolean isRefresh() {
        return getBoolean("refresh");
    }
}
