package unnamed;

/**
 * Creates an empty ItemBuilder.
 */
public class ItemBuilderFactory {
    public static ItemBuilder newBuilder() {
        return new ItemBuilder();
    }
}
