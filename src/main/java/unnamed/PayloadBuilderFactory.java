package unnamed;

/**
 * Creates an empty PayloadBuilder.
 */
public class PayloadBuilderFactory {
    public static PayloadBuilder newBuilder() {
        return new PayloadBuilder();
    }
}
