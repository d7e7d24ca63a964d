package unnamed;

/**
 * What a user does to an article (command 5). Sent as its int value.
 */
public enum UserAction {
    E_UserAction_Support(1),
    E_UserAction_Collect(3),
    E_UserAction_Share(4);

    private final int value;

    UserAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null. */
    public static UserAction valueOf(int value) {
        for (UserAction item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
