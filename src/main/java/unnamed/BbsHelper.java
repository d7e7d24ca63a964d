package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.seldaro.hdqb.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * View, text and picture helpers shared by the forum, article and video pages.
 */
public class BbsHelper {

	public static int dipToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void hideSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showSoftInput(View view) {
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * Epoch seconds as "刚刚", "5分钟前", "3小时前", or the date for a day or more ago.
	 */
	public static String formatTime(Context context, long seconds) {
		long ago = System.currentTimeMillis() / 1000 - seconds;
		if (ago < 60) {
			return context.getString(R.string.time_just_now);
		} else if (ago < 3600) {
			return context.getString(R.string.time_minutes_ago, (int) (ago / 60));
		} else if (ago < 24 * 3600) {
			return context.getString(R.string.time_hours_ago, (int) (ago / 3600));
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
	}

	/**
	 * Seconds as "m:ss", or "h:mm:ss" from one hour on; e.g. 75 gives "1:15".
	 */
	public static String formatDuration(Long seconds) {
		long s = seconds;
		if (s >= 3600) {
			return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
		}
		return String.format("%d:%02d", s / 60, s % 60);
	}

	/**
	 * The tile repeated across the given width, e.g. the dashed separator across the screen.
	 */
	public static Bitmap createRepeatBitmap(int width, Bitmap tile) {
		Bitmap bitmap = Bitmap.createBitmap(width, tile.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		new Canvas(bitmap).drawRect(0, 0, width, tile.getHeight(), paint);
		return bitmap;
	}

	/**
	 * Decodes a picture file, halved until its longer side fits 1280 pixels; null if unreadable.
	 */
	public static Bitmap decodeBitmap(String path) {
		return decode(path, 1280);
	}

	/**
	 * Scales a picked or camera picture down to the screen size and saves it as JPEG in dst, or
	 * over src when dst is null.
	 */
	public static void compressImage(Context context, String src, String dst, int quality) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Bitmap bitmap = decode(src, Math.max(dm.widthPixels, dm.heightPixels));
		if (bitmap == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(dst == null ? src : dst);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private static Bitmap decode(String path, int maxSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * The medal drawable for a badge type (2 admin, 3 expert, 4 master), or -1 for none.
	 */
	public static int getBadgeResource(Context context, int badge) {
		String name = badge == 2 ? "icon_xz_guan" : badge == 3 ? "icon_xz_hdqb" : badge == 4 ? "icon_xz_god" : null;
		int res = name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return res == 0 ? -1 : res;
	}

	/**
	 * A video URL the WebView can load: trimmed, with "http:" added when the scheme is missing.
	 */
	public static String formatUrl(String url) {
		if (url == null) {
			return "";
		}
		url = url.trim();
		if (url.startsWith("//")) {
			return "http:" + url;
		}
		if (url.length() > 0 && !url.contains("://")) {
			return "http://" + url;
		}
		return url;
	}

	public static boolean isSignedToday(long millis) {
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(millis);
		Calendar now = Calendar.getInstance();
		return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
				&& then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
	}
}
