/*
 * Fills command 12's request for binding a third-party account: the provider type as its int
 * value, the access token, the open id, the expiry time and a flag.
 */
package unnamed;

/**
 * Request of command 12 (third-party account binding).
 */
public class BindAccountBuilder extends BaseRequestBuilder {
    public void setThirdPartyType(ThirdPartyType thirdPartyType) {
        put("thirdPartyType", thirdPartyType.getValue());
    }

    public void setAccessToken(String accessToken) {
        put("accessToken", accessToken);
    }

    public void setOpenId(String openId) {
        put("openId", openId);
    }

    public void setExpiresAt(int expiresAt) {
        put("expiresAt", expiresAt);
    }

    public void setFlag(boolean flag) {
        put("flag", flag);
    }
}
