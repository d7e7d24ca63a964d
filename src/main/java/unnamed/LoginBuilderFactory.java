package unnamed;

/**
 * Creates an empty LoginBuilder.
 */
public class LoginBuilderFactory {
    public static LoginBuilder newBuilder() {
        return new LoginBuilder();
    }
}
