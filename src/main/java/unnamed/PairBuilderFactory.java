package unnamed;

/**
 * Creates an empty PairBuilder.
 */
public class PairBuilderFactory {
    public static PairBuilder newBuilder() {
        return new PairBuilder();
    }
}
