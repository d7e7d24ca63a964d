package unnamed;

/**
 * Creates an empty TripleBuilder.
 */
public class TripleBuilderFactory {
    public static TripleBuilder newBuilder() {
        return new TripleBuilder();
    }
}
