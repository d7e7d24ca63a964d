/*
 * Builds a toast from the text and duration, places it by gravity plus pixel offsets from that
 * edge, then shows it at once.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast at a given gravity and offset.
 */
public class ToastUtil {

	public static void showToast(Context context, CharSequence text, int gravity, int xOffset,
			int yOffset, int duration) {
		Toast toast = Toast.makeText(context, text, duration);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
	}
}
