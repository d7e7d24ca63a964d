package unnamed;

/**
 * Request of command 63 (sign-in): the common fields only.
 */
public class SignInBuilder extends BaseRequestBuilder {
}
