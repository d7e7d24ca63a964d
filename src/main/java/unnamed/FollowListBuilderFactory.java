package unnamed;

/**
 * Creates an empty FollowListBuilder.
 */
public class FollowListBuilderFactory {
    public static FollowListBuilder newBuilder() {
        return new FollowListBuilder();
    }
}
