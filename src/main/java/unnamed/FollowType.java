package unnamed;

/**
 * Follow relation between the viewer and a user: Typeing = the viewer follows them, Typeed =
 * they follow the viewer. Sent as its int value.
 */
public enum FollowType {
    E_UserFollow_TypeError(0),
    E_UserFollow_Typeing(1),
    E_UserFollow_Typeed(2),
    E_UserFollow_TypeEachOther(3),
    E_UserFollow_TypeNo(4);

    private final int value;

    FollowType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null. */
    public static FollowType valueOf(int value) {
        for (FollowType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
