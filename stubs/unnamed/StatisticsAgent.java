// Stand-in for the analytics SDK behind the app's statistics calls: it records each call and logs it.
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatisticsAgent {
	/** Every call in order, e.g. "onEvent 106 banner" or "onPageStart HomeView". */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private static boolean logEnabled = true;

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
		record("setLogEnabled " + enabled);
	}

	public static void setReportOnLaunch(boolean report) {
		record("setReportOnLaunch " + report);
	}

	public static void init(Context context) {
		record("init");
	}

	public static void onResume(Context context) {
		record("onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		record("onPause " + context.getClass().getSimpleName());
	}

	public static void onPageStart(String page) {
		record("onPageStart " + page);
	}

	public static void onPageEnd(String page) {
		record("onPageEnd " + page);
	}

	public static void onEvent(Context context, String id, String label) {
		record("onEvent " + id + " " + label);
	}

	private static void record(String call) {
		calls.add(call);
		if (logEnabled) {
			Log.d("StatisticsAgent", call);
		}
	}
}
