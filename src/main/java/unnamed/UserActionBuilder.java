/*
 * Puts article action fields into the request. setAction sends the enum's int value, so Share goes
 * as 4, not by its name.
 */
package unnamed;

/**
 * Request of command 5 (article action).
 */
public class UserActionBuilder extends BaseRequestBuilder {
    public void setItemId(int itemId) {
        put("itemId", itemId);
    }

    public void setAction(UserAction action) {
        put("action", action.getValue());
    }

    public void setFinished(boolean finished) {
        put("finished", finished);
    }
}
