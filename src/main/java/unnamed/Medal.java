/*
 * Read-only view of a medal's JSON; a missing key reads as 0 or an empty string.
 */
package unnamed;

/**
 * A user's medal.
 */
public class Medal extends JsonModel {
    public int getId() {
        return getInt("id");
    }

    public int getType() {
        return getInt("type");
    }

    public String getTitle() {
        return getString("title");
    }

    public String getDesc() {
        return getString("desc");
    }
}
