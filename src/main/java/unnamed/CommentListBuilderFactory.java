package unnamed;

/**
 * Creates an empty CommentListBuilder.
 */
public class CommentListBuilderFactory {
    public static CommentListBuilder newBuilder() {
        return new CommentListBuilder();
    }
}
