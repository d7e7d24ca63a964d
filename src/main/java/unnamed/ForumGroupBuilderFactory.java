package unnamed;

/**
 * Creates an empty ForumGroupBuilder.
 */
public class ForumGroupBuilderFactory {
    public static ForumGroupBuilder newBuilder() {
        return new ForumGroupBuilder();
    }
}
