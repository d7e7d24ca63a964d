package unnamed;

/**
 * Creates an empty LogoutBuilder.
 */
public class LogoutBuilderFactory {
    public static LogoutBuilder newBuilder() {
        return new LogoutBuilder();
    }
}
