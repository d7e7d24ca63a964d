package unnamed;

/**
 * Creates an empty NoticeBuilder.
 */
public class NoticeBuilderFactory {
    public static NoticeBuilder newBuilder() {
        return new NoticeBuilder();
    }
}
