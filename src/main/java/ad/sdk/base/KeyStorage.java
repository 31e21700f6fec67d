package ad.sdk.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储
 */
public class KeyStorage {

	private static SharedPreferences getPreferences() {
		return AppContext.getContext().getSharedPreferences("KengSDK", Context.MODE_PRIVATE);
	}

	public static String getString(String key) {
		return getPreferences().getString(key, null);
	}

	public static void updateKey(String key, String value) {
		getPreferences().edit().putString(key, value).apply();
	}
}
