package unnamed;

/**
 * A flag shown on a user's head.
 */
public class FlagInfo extends JsonModel {
    public String getUrl() {
        return getString("url");
    }
}
