package unnamed;

/**
 * A home header item: type 1 user, 2 question, 3 article, 4 video.
 */
public class FeedItem extends JsonModel {
    public TypeValue getType() {
        return getType("type");
    }

    public UserInfo getUser() {
        return getModel("user", UserInfo.class);
    }

    public String getTitle() {
        return getString("title");
    }

    public int getPostId() {
        return getInt("postId");
    }
}
