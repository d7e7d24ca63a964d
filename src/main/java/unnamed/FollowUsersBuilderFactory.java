package unnamed;

/**
 * Creates an empty FollowUsersBuilder.
 */
public class FollowUsersBuilderFactory {
    public static FollowUsersBuilder newBuilder() {
        return new FollowUsersBuilder();
    }
}
