package unnamed;

/**
 * A comment on an article or video; parentId 0 is a top-level comment.
 */
public class Comment extends JsonModel {
    public int getId() {
        return getInt("id");
    }

    public int getUserId() {
        return getInt("userId");
    }

    public String getUserName() {
        return getString("userName");
    }

    public String getAvatarUrl() {
        return getString("avatarUrl");
    }

    public int getParentId() {
        return getInt("parentId");
    }

    public int getCreateTime() {
        return getInt("createTime");
    }

    public String getContent() {
        return getString("content");
    }
}
