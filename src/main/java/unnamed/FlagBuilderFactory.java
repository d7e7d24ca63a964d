package unnamed;

/**
 * Creates an empty FlagBuilder.
 */
public class FlagBuilderFactory {
    public static FlagBuilder newBuilder() {
        return new FlagBuilder();
    }
}
