package unnamed;

/**
 * Creates an empty GameConfigBuilder.
 */
public class GameConfigBuilderFactory {
    public static GameConfigBuilder newBuilder() {
        return new GameConfigBuilder();
    }
}
