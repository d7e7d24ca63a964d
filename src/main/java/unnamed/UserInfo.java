/*
 * Reads a user's fields by key from the wrapped JSON through JsonModel's getters. relation and
 * followType map their ints to FollowType, and levelScore holds one required score per level,
 * indexed by level.
 */
package unnamed;

import java.util.List;

/**
 * A user as the server describes one.
 */
public class UserInfo extends JsonModel {
    public int getUserId() {
        return getInt("userId");
    }

    public String getNickname() {
        return getString("nickname");
    }

    public String getAvatarUrl() {
        return getString("avatarUrl");
    }

    public String getSignature() {
        return getString("signature");
    }

    public String getDesc() {
        return getString("desc");
    }

    public FollowType getRelation() {
        return FollowType.valueOf(getInt("relation"));
    }

    public FollowType getFollowType() {
        return FollowType.valueOf(getInt("followType"));
    }

    public TypeValue getUserType() {
        return getType("userType");
    }

    public int getLevel() {
        return getInt("level");
    }

    public int getWanbaDou() {
        return getInt("wanbaDou");
    }

    public int getWanbaDan() {
        return getInt("wanbaDan");
    }

    public List<Medal> getMedalList() {
        return getList("medalList", Medal.class);
    }

    public List<FlagInfo> getFlagList() {
        return getList("flagList", FlagInfo.class);
    }

    public List<Object> getBadgeList() {
        return getValues("badgeList");
    }

    public int getBadge() {
        return getInt("badge");
    }

    public int getReplyCount() {
        return getInt("replyCount");
    }

    public int getAdoptCount() {
        return getInt("adoptCount");
    }

    /** Number of levels: the length of levelScore. */
    public int getLevelCount() {
        // Counts the levelScore entries, so an array of five scores gives five levels.
        return getValues("levelScore").size();
    }

    /** Score needed for the given level. */
    public int getLevelScore(int level) {
        // Reads json directly. With levelScore [0, 100, 300], level 2 gives 300 and level 5 gives
        // 0 from optInt. The array itself must be present, since optJSONArray returns null without
        // it.
        return json.optJSONArray("levelScore").optInt(level);
    }

    public static UserInfoBuilder newBuilder() {
        return new UserInfoBuilder();
    }
}
