package unnamed;

/**
 * Creates an empty SignInBuilder.
 */
public class SignInBuilderFactory {
    public static SignInBuilder newBuilder() {
        return new SignInBuilder();
    }
}
