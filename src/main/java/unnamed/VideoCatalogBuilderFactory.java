package unnamed;

/**
 * Creates an empty VideoCatalogBuilder.
 */
public class VideoCatalogBuilderFactory {
    public static VideoCatalogBuilder newBuilder() {
        return new VideoCatalogBuilder();
    }
}
