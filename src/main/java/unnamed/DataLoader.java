package unnamed;

import android.os.Handler;

/**
 * Start-up requests: the device login (reply arg1 1, a LoginResponse) and the logout request.
 */
public class DataLoader {

    public static void load(Handler handler) {
        RequestSender.sendDeviceLogin(handler);
    }

    public static void autoLogin(Handler handler) {
        RequestSender.sendDeviceLogin(handler);
    }

    public static void requestLogout(Handler handler) {
        RequestSender.sendNoticeRequest(handler);
    }
}
