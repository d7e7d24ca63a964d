package unnamed;

/**
 * Creates an empty BindAccountBuilder.
 */
public class BindAccountBuilderFactory {
    public static BindAccountBuilder newBuilder() {
        return new BindAccountBuilder();
    }
}
