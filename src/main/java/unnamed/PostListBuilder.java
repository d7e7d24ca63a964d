package unnamed;

/**
 * Request of command 43 (forum post list).
 */
public class PostListBuilder extends BaseRequestBuilder {
    public void setBlockId(int blockId) {
        put("blockId", blockId);
    }

    public void setPage(int page) {
        put("page", page);
    }
}
