package ad.sdk.core;

import org.json.JSONArray;
import org.json.JSONException;

import ad.sdk.base.KeyStorage;

/**
 * 后台开启的按钮：KeyStorage的buttons数据
 */
public class ButtonConfig {

	public static boolean hasButton(String name) {
		String buttons = KeyStorage.getString("buttons");
		if (buttons == null) {
			return false;
		}
		try {
			JSONArray array = new JSONArray(buttons);
			for (int i = 0; i < array.length(); i++) {
				if (name.equals(array.optString(i))) {
					return true;
				}
			}
		} catch (JSONException e) {
			return false;
		}
		return false;
	}
}
