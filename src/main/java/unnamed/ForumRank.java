package unnamed;

/**
 * What the forum ranking (command 54) counts. Sent as its int value.
 */
public enum ForumRank {
    E_ForumRank_GoodNum(1);

    private final int value;

    ForumRank(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null. */
    public static ForumRank valueOf(int value) {
        for (ForumRank item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
