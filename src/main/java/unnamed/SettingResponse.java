package unnamed;

/**
 * Reply to command 15 (logout): the settings to keep.
 */
public class SettingResponse extends BaseResponse {
    public String getSetting() {
        return getString("setting");
    }
}
