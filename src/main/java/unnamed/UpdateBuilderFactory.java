package unnamed;

/**
 * Creates an empty UpdateBuilder.
 */
public class UpdateBuilderFactory {
    public static UpdateBuilder newBuilder() {
        return new UpdateBuilder();
    }
}
