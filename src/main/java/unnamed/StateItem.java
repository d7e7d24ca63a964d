package unnamed;

/**
 * One state value of the game config.
 */
public class StateItem extends JsonModel {
    public int getId() {
        return getInt("id");
    }

    public int getValue() {
        return getInt("value");
    }
}
