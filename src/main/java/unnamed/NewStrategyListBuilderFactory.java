/*
 * Each call returns a new, empty builder.
 */
package unnamed;

/**
 * Creates an empty NewStrategyListBuilder.
 */
public class NewStrategyListBuilderFactory {
    public static NewStrategyListBuilder newBuilder() {
        return new NewStrategyListBuilder();
    }
}
