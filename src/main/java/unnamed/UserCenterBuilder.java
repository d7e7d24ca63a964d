/*
 * Fills the user centre request. requestType is sent as its int code, while id, newer and orderId
 * go exactly as given.
 */
package unnamed;

/**
 * Request of command 61 (user centre).
 */
public class UserCenterBuilder extends BaseRequestBuilder {
    public void setRequestType(RequestType requestType) {
        put("requestType", requestType.getValue());
    }

    public void setId(int id) {
        put("id", id);
    }

    public void setNewer(boolean newer) {
        put("newer", newer);
    }

    public void setOrderId(int orderId) {
        put("orderId", orderId);
    }
}
