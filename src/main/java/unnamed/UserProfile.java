package unnamed;

/**
 * A user centre profile: a user with fan and follow counts.
 */
public class UserProfile extends UserInfo {
    public int getFansCount() {
        return getInt("fansCount");
    }

    public int getFollowCount() {
        return getInt("followCount");
    }
}
