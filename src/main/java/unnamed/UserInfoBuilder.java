/*
 * Writes userId, nickname and avatarUrl into a fresh UserInfo through ModelBuilder's put; every
 * other field stays unset.
 */
package unnamed;

/**
 * Builds the author of a new forum post.
 */
public class UserInfoBuilder extends ModelBuilder<UserInfo> {

    UserInfoBuilder() {
        super(new UserInfo());
    }

    public void setUserId(int userId) {
        put("userId", userId);
    }

    public void setNickname(String nickname) {
        put("nickname", nickname);
    }

    public void setAvatarUrl(String avatarUrl) {
        put("avatarUrl", avatarUrl);
    }
}
