/*
 * Adds command 35's video id, the action type as its int value (Collect is 5) and a finished flag
 * to the inherited request JSON.
 */
package unnamed;

/**
 * Request of command 35 (video action).
 */
public class ActionBuilder extends BaseRequestBuilder {
    public void setId(int id) {
        put("id", id);
    }

    public void setActionType(ActionType actionType) {
        put("actionType", actionType.getValue());
    }

    public void setFinished(boolean finished) {
        put("finished", finished);
    }
}
