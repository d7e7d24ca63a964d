package unnamed;

/**
 * Request of command 2 (feedback).
 */
public class AccountBuilder extends BaseRequestBuilder {
    public void setAccount(String account) {
        put("account", account);
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public void setModel(String model) {
        put("model", model);
    }

    public void setType(int type) {
        put("type", type);
    }
}
