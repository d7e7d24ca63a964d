package unnamed;

/**
 * Creates an empty ForumRankBuilder.
 */
public class ForumRankBuilderFactory {
    public static ForumRankBuilder newBuilder() {
        return new ForumRankBuilder();
    }
}
