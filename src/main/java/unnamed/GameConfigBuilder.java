package unnamed;

/**
 * Request of command 37 (game config): the common fields only.
 */
public class GameConfigBuilder extends BaseRequestBuilder {
}
