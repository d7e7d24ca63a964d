package unnamed;

/**
 * Creates an empty UserPostsBuilder.
 */
public class UserPostsBuilderFactory {
    public static UserPostsBuilder newBuilder() {
        return new UserPostsBuilder();
    }
}
