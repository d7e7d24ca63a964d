package unnamed;

/**
 * Creates an empty DetailBuilder.
 */
public class DetailBuilderFactory {
    public static DetailBuilder newBuilder() {
        return new DetailBuilder();
    }
}
