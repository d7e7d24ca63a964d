package unnamed;

/**
 * Creates an empty DeviceLoginBuilder.
 */
public class DeviceLoginBuilderFactory {
    public static DeviceLoginBuilder newBuilder() {
        return new DeviceLoginBuilder();
    }
}
