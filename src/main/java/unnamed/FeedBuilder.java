package unnamed;

/**
 * Request of command 301 (feed page).
 */
public class FeedBuilder extends BaseRequestBuilder {
    public void setNewer(boolean newer) {
        put("newer", newer);
    }

    public void setFeedId(int feedId) {
        put("feedId", feedId);
    }
}
