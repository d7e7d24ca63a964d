package unnamed;

/**
 * Creates an empty CountBuilder.
 */
public class CountBuilderFactory {
    public static CountBuilder newBuilder() {
        return new CountBuilder();
    }
}
