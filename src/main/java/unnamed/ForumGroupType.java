package unnamed;

/**
 * Forum user groups listed by command 49. Sent as its int value.
 */
public enum ForumGroupType {
    E_ForumGroupType_Expert(1),
    E_ForumGroupType_Superior(2);

    private final int value;

    ForumGroupType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null. */
    public static ForumGroupType valueOf(int value) {
        for (ForumGroupType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
