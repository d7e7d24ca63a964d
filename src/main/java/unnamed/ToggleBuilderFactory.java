package unnamed;

/**
 * Creates an empty ToggleBuilder.
 */
public class ToggleBuilderFactory {
    public static ToggleBuilder newBuilder() {
        return new ToggleBuilder();
    }
}
