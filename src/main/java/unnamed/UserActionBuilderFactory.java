package unnamed;

/**
 * Creates an empty UserActionBuilder.
 */
public class UserActionBuilderFactory {
    public static UserActionBuilder newBuilder() {
        return new UserActionBuilder();
    }
}
