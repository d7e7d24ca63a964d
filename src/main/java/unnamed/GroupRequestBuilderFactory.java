package unnamed;

/**
 * Creates an empty GroupRequestBuilder.
 */
public class GroupRequestBuilderFactory {
    public static GroupRequestBuilder newBuilder() {
        return new GroupRequestBuilder();
    }
}
