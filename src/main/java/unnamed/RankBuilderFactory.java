package unnamed;

/**
 * Creates an empty RankBuilder.
 */
public class RankBuilderFactory {
    public static RankBuilder newBuilder() {
        return new RankBuilder();
    }
}
