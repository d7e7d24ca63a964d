package unnamed;

/**
 * Creates an empty AccountBuilder.
 */
public class AccountBuilderFactory {
    public static AccountBuilder newBuilder() {
        return new AccountBuilder();
    }
}
