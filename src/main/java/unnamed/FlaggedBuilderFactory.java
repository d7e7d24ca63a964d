package unnamed;

/**
 * Creates an empty FlaggedBuilder.
 */
public class FlaggedBuilderFactory {
    public static FlaggedBuilder newBuilder() {
        return new FlaggedBuilder();
    }
}
