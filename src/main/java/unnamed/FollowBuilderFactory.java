package unnamed;

/**
 * Creates an empty FollowBuilder.
 */
public class FollowBuilderFactory {
    public static FollowBuilder newBuilder() {
        return new FollowBuilder();
    }
}
