package unnamed;

/**
 * Request of command 15 (logout): the common fields only.
 */
public class LogoutBuilder extends BaseRequestBuilder {
}
