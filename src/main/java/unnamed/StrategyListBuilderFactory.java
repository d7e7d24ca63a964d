package unnamed;

/**
 * Creates an empty StrategyListBuilder.
 */
public class StrategyListBuilderFactory {
    public static StrategyListBuilder newBuilder() {
        return new StrategyListBuilder();
    }
}
