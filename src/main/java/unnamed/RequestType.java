package unnamed;

/**
 * Parts of a user centre asked for with command 61. Sent as its int value.
 */
public enum RequestType {
    E_RequestType_Profile(1),
    E_RequestType_Article(2),
    E_RequestType_Video(3),
    E_RequestType_Bbs(4);

    private final int value;

    RequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null. */
    public static RequestType valueOf(int value) {
        for (RequestType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
