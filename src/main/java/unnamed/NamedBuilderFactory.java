package unnamed;

/**
 * Creates an empty NamedBuilder.
 */
public class NamedBuilderFactory {
    public static NamedBuilder newBuilder() {
        return new NamedBuilder();
    }
}
