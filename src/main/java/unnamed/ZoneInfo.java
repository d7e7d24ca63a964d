package unnamed;

/**
 * The special area a feed entry comes from.
 */
public class ZoneInfo extends JsonModel {
    public String getName() {
        return getString("name");
    }

    public String getIconUrl() {
        return getString("iconUrl");
    }
}
