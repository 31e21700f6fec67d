package rentebex.utils;

import android.util.Log;

/**
 * 日志
 */
public class ZLog {
	private static final String TAG = "KengSDK";

	public static void log(String msg) {
		Log.i(TAG, msg);
	}

	public static void warring(String msg) {
		Log.w(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
