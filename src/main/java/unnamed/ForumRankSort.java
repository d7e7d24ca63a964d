package unnamed;

/**
 * Period of the forum ranking. Sent as its int value.
 */
public enum ForumRankSort {
    E_ForumRankSort_Month(1);

    private final int value;

    ForumRankSort(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The constant with this value, or null. */
    public static ForumRankSort valueOf(int value) {
        for (ForumRankSort item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
