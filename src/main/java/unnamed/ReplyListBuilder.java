package unnamed;

/**
 * Request of command 44 (replies of a forum post).
 */
public class ReplyListBuilder extends BaseRequestBuilder {
    public void setFatherPostId(int fatherPostId) {
        put("fatherPostId", fatherPostId);
    }

    public void setIndex(int index) {
        put("index", index);
    }

    public void setFirstLoad(boolean firstLoad) {
        put("firstLoad", firstLoad);
    }
}
