package unnamed;

/**
 * Reply to command 35 (video action).
 */
public class StatusResponse extends BaseResponse {
    public StateItem getStateItem() {
        return getModel("stateItem", StateItem.class);
    }
}
