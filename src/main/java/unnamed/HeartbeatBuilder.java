package unnamed;

/**
 * Request of command 19 (heartbeat): the common fields only.
 */
public class HeartbeatBuilder extends BaseRequestBuilder {
}
