package unnamed;

/**
 * Creates an empty HeartbeatBuilder.
 */
public class HeartbeatBuilderFactory {
    public static HeartbeatBuilder newBuilder() {
        return new HeartbeatBuilder();
    }
}
