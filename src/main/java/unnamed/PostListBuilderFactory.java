package unnamed;

/**
 * Creates an empty PostListBuilder.
 */
public class PostListBuilderFactory {
    public static PostListBuilder newBuilder() {
        return new PostListBuilder();
    }
}
