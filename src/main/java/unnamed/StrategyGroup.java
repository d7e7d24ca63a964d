package unnamed;

/**
 * A strategy article group shown as a tab.
 */
public class StrategyGroup extends JsonModel {
    public int getGroupId() {
        return getInt("groupId");
    }

    public String getName() {
        return getString("name");
    }
}
