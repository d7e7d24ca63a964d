package unnamed;

/**
 * Request of command 54 (forum ranking).
 */
public class DetailBuilder extends BaseRequestBuilder {
    public void setId(int id) {
        put("id", id);
    }

    public void setCount(int count) {
        put("count", count);
    }

    public void setRank(ForumRank rank) {
        put("rank", rank.getValue());
    }

    public void setSort(ForumRankSort sort) {
        put("sort", sort.getValue());
    }
}
