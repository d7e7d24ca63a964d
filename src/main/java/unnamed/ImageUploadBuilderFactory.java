package unnamed;

/**
 * Creates an empty ImageUploadBuilder.
 */
public class ImageUploadBuilderFactory {
    public static ImageUploadBuilder newBuilder() {
        return new ImageUploadBuilder();
    }
}
