package unnamed;

/**
 * Creates an empty ListBuilder.
 */
public class ListBuilderFactory {
    public static ListBuilder newBuilder() {
        return new ListBuilder();
    }
}
