package unnamed;

/**
 * Creates an empty ActionBuilder.
 */
public class ActionBuilderFactory {
    public static ActionBuilder newBuilder() {
        return new ActionBuilder();
    }
}
