package unnamed;

/**
 * Request of command 45 (a user's forum posts).
 */
public class ItemBuilder extends BaseRequestBuilder {
    public void setPostType(PostTypes postType) {
        put("postType", postType.getValue());
    }

    public void setSubType(int subType) {
        put("subType", subType);
    }

    public void setItemId(int itemId) {
        put("itemId", itemId);
    }
}
