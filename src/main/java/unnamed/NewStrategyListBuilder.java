/*
 * Sets the list request's id, page and good-only flag, each under its own key.
 */
package unnamed;

/**
 * Request of command 9 (new strategy list).
 */
public class NewStrategyListBuilder extends BaseRequestBuilder {
    public void setId(int id) {
        put("id", id);
    }

    public void setPage(int page) {
        put("page", page);
    }

    public void setGoodOnly(boolean goodOnly) {
        put("goodOnly", goodOnly);
    }
}
