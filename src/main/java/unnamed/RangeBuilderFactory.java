package unnamed;

/**
 * Creates an empty RangeBuilder.
 */
public class RangeBuilderFactory {
    public static RangeBuilder newBuilder() {
        return new RangeBuilder();
    }
}
