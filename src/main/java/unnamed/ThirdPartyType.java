package unnamed;

/**
 * Third-party account providers. Sent as its int value.
 */
public enum ThirdPartyType {
    Account_Tencent(1),
    Account_Sina(2);

    private final int value;

    ThirdPartyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null. */
    public static ThirdPartyType valueOf(int value) {
        for (ThirdPartyType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
