package unnamed;

/**
 * Creates an empty FeedbackBuilder.
 */
public class FeedbackBuilderFactory {
    public static FeedbackBuilder newBuilder() {
        return new FeedbackBuilder();
    }
}
