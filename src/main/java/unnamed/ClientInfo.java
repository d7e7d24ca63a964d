package unnamed;

/**
 * Extra client marker sent with a login while the app is under review. Sent as its int value.
 */
public enum ClientInfo {
    E_ClientInfo_Checking(1);

    private final int value;

    ClientInfo(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null. */
    public static ClientInfo valueOf(int value) {
        for (ClientInfo item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
