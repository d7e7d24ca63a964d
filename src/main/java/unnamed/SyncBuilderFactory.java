package unnamed;

/**
 * Creates an empty SyncBuilder.
 */
public class SyncBuilderFactory {
    public static SyncBuilder newBuilder() {
        return new SyncBuilder();
    }
}
