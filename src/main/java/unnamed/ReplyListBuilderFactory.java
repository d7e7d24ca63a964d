package unnamed;

/**
 * Creates an empty ReplyListBuilder.
 */
public class ReplyListBuilderFactory {
    public static ReplyListBuilder newBuilder() {
        return new ReplyListBuilder();
    }
}
