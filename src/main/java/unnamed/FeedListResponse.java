package unnamed;

import java.util.List;

/**
 * Reply to command 300 (home header items).
 */
public class FeedListResponse extends BaseResponse {
    public List<FeedItem> getItems() {
        return getList("items", FeedItem.class);
    }
}
