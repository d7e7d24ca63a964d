package unnamed;

/**
 * Request of command 300 (home recommendations): the common fields only.
 */
public class RecommendBuilder extends BaseRequestBuilder {
}
