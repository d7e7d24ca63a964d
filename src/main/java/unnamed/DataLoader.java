package unnamed;

import android.os.Handler;

/**
 * Start-up requests: the device login (reply arg1 1, a LoginResponse) and the logout request.
 */
public class DataLoader {

    /**
     * The device login for the splash's loading thread: it returns once the reply has reached the
     * handler, so the splash goes on knowing whether a login is stored.
     */
    public static void load(Handler handler) {
        RequestSender.sendDeviceLogin(handler);
        NetworkClient.awaitReplies();
    }

    public static void autoLogin(Handler handler) {
        RequestSender.sendDeviceLogin(handler);
    }

    public static void requestLogout(Handler handler) {
        RequestSender.sendLogoutRequest(handler);
    }
}
