package unnamed;

/**
 * Creates an empty FeedBuilder.
 */
public class FeedBuilderFactory {
    public static FeedBuilder newBuilder() {
        return new FeedBuilder();
    }
}
