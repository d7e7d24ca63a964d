package unnamed;

/**
 * Creates an empty UserCenterBuilder.
 */
public class UserCenterBuilderFactory {
    public static UserCenterBuilder newBuilder() {
        return new UserCenterBuilder();
    }
}
