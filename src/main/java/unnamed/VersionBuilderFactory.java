package unnamed;

/**
 * Creates an empty VersionBuilder.
 */
public class VersionBuilderFactory {
    public static VersionBuilder newBuilder() {
        return new VersionBuilder();
    }
}
