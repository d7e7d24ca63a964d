package unnamed;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

/**
 * Screen size (set once by MainActivity), logging, storage state and the device id.
 */
public class SystemUtil {
	private static int screenWidth;
	private static int screenHeight;

	public static void setScreenSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static void log(String msg) {
		Log.d("hdqb", msg);
	}

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The Android id, or "" when the device has none; callers fall back to the Wi-Fi MAC.
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
