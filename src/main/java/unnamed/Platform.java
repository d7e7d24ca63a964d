package unnamed;

/**
 * Platform the client runs on. Sent as its int value.
 */
public enum Platform {
    E_PlatformAndroid(1);

    private final int value;

    Platform(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null. */
    public static Platform valueOf(int value) {
        for (Platform item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
