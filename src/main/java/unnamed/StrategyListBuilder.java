/*
 * Adds the group id, good-only flag and page number to a command 3 request.
 */
package unnamed;

/**
 * Request of command 3 (ordinary list).
 */
public class StrategyListBuilder extends BaseRequestBuilder {
    public void setId(int id) {
        put("id", id);
    }

    public void setGoodOnly(boolean goodOnly) {
        put("goodOnly", goodOnly);
    }

    public void setPage(int page) {
        put("page", page);
    }
}
