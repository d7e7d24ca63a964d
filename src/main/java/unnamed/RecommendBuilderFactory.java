package unnamed;

/**
 * Creates an empty RecommendBuilder.
 */
public class RecommendBuilderFactory {
    public static RecommendBuilder newBuilder() {
        return new RecommendBuilder();
    }
}
