/*
 * Fills the JSON fields of a login request. These are the device details (OS name and version,
 * model, channel), the location, and for third-party login the open id, user name, type and
 * expiry. Each setter writes one key through put.
 */
package unnamed;

/**
 * Request of command 1 (device or third-party login).
 */
public class DeviceLoginBuilder extends BaseRequestBuilder {
    public void setOsVersion(String osVersion) {
        put("osVersion", osVersion);
    }

    public void setModel(String model) {
        put("model", model);
    }

    public void setOsName(String osName) {
        put("osName", osName);
    }

    public void setLatitude(double latitude) {
        put("latitude", latitude);
    }

    public void setLongitude(double longitude) {
        put("longitude", longitude);
    }

    public void setChannel(String channel) {
        put("channel", channel);
    }

    public void setOpenId(String openId) {
        put("openId", openId);
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public void setLoginMode(int loginMode) {
        put("loginMode", loginMode);
    }

    public void setClientInfo(ClientInfo clientInfo) {
        // ClientInfo and ThirdPartyType are sent as their int codes; a null argument throws
        // NullPointerException at getValue.
        put("clientInfo", clientInfo.getValue());
    }

    public void setThirdPartyType(ThirdPartyType thirdPartyType) {
        put("thirdPartyType", thirdPartyType.getValue());
    }

    public void setExpiresAt(int expiresAt) {
        put("expiresAt", expiresAt);
    }
}
