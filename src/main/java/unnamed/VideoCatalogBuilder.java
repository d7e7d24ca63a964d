package unnamed;

/**
 * Request of command 33 (video catalogs).
 */
public class VideoCatalogBuilder extends BaseRequestBuilder {
    public void setCount(int count) {
        put("count", count);
    }
}
