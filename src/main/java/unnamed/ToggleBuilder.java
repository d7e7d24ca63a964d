package unnamed;

/**
 * Request of command 9 (new strategy list).
 */
public class ToggleBuilder extends BaseRequestBuilder {
    public void setId(int id) {
        put("id", id);
    }

    public void setSize(int size) {
        put("size", size);
    }

    public void setPinned(boolean pinned) {
        put("pinned", pinned);
    }
}
