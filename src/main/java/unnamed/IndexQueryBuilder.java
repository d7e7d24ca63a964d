package unnamed;

/**
 * Request of command 4 (article detail).
 */
public class IndexQueryBuilder extends BaseRequestBuilder {
    public void setArea(int area) {
        put("area", area);
    }
}
