package unnamed;

/**
 * A numbered kind sent as an int (user type, author type, feed and content type).
 */
public class TypeValue {
    private final int value;

    TypeValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
