package unnamed;

/**
 * Reply to command 19 (the user's profile after a login), also the user part of a command 61 reply.
 */
public class UserInfoResponse extends BaseResponse {
    public String getNickname() {
        return getString("nickname");
    }

    public String getAvatarUrl() {
        return getString("avatarUrl");
    }

    public int getLevel() {
        return getInt("level");
    }

    public int getExperience() {
        return getInt("experience");
    }

    public int getScore() {
        return getInt("score");
    }

    public String getSignature() {
        return getString("signature");
    }

    public UserInfo getUserInfo() {
        return getModel("userInfo", UserInfo.class);
    }

    public UserProfile getUserProfile() {
        return getModel("userProfile", UserProfile.class);
    }
}
