package unnamed;

/**
 * Creates an empty CreatePostBuilder.
 */
public class CreatePostBuilderFactory {
    public static CreatePostBuilder newBuilder() {
        return new CreatePostBuilder();
    }
}
