package unnamed;

/**
 * Creates an empty SwitchBuilder.
 */
public class SwitchBuilderFactory {
    public static SwitchBuilder newBuilder() {
        return new SwitchBuilder();
    }
}
