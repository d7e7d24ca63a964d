package unnamed;

/**
 * Forum post kinds. Sent as its int value.
 */
public enum PostTypes {
    E_PostType_Ask(1),
    E_PostType_Answer(2);

    private final int value;

    PostTypes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null. */
    public static PostTypes valueOf(int value) {
        for (PostTypes item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
