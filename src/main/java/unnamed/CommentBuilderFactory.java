package unnamed;

/**
 * Creates an empty CommentBuilder.
 */
public class CommentBuilderFactory {
    public static CommentBuilder newBuilder() {
        return new CommentBuilder();
    }
}
