package unnamed;

/**
 * Request of command 63 (sign-in): the common fields only.
 */
public class UpdateBuilder extends BaseRequestBuilder {
}
