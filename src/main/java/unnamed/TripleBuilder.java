package unnamed;

/**
 * Request of command 43 (forum post list).
 */
public class TripleBuilder extends BaseRequestBuilder {
    public void setType(int type) {
        put("type", type);
    }

    public void setRank(int rank) {
        put("rank", rank);
    }
}
