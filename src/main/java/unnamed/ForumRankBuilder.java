/*
 * Fills a forum ranking request with the forum id, the page, and the rank kind and period; the
 * last two go out as int values.
 */
package unnamed;

/**
 * Request of command 54 (forum ranking).
 */
public class ForumRankBuilder extends BaseRequestBuilder {
    public void setId(int id) {
        put("id", id);
    }

    public void setPage(int page) {
        put("page", page);
    }

    public void setRank(ForumRank rank) {
        put("rank", rank.getValue());
    }

    public void setSort(ForumRankSort sort) {
        put("sort", sort.getValue());
    }
}
