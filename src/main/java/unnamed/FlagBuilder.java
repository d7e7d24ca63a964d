package unnamed;

/**
 * Request of command 301 (feed page).
 */
public class FlagBuilder extends BaseRequestBuilder {
    public void setFlag(boolean flag) {
        put("flag", flag);
    }

    public void setId(int id) {
        put("id", id);
    }
}
