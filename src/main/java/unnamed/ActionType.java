package unnamed;

/**
 * What a user does to a video (command 35). Sent as its int value.
 */
public enum ActionType {
    E_ActionType_Support(2),
    E_ActionType_Share(3),
    E_ActionType_Collect(5);

    private final int value;

    ActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null. */
    public static ActionType valueOf(int value) {
        for (ActionType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
