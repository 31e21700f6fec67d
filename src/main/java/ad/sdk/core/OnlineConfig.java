package ad.sdk.core;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.base.KeyStorage;
import rentebex.ipk.debug.DebugLog;
import rentebex.ipk.rule.ConfigKeys;
import rentebex.ipk.rule.RuleManager;

/**
 * 在线参数：ConfigManager保存在KeyStorage的online数据
 */
public class OnlineConfig {
	private static String mOnlineText;
	private static JSONObject mOnline;

	// 获取在线参数，不存在时返回null
	public static String getOnlineString(String key) {
		JSONObject online = getOnline();
		return online == null ? null : online.optString(key, null);
	}

	// 是否审核模式
	public static boolean isReview() {
		return RuleManager.getRule(ConfigKeys.IS_REVIEW_FOREVER) || "true".equals(getOnlineString("is_review"));
	}

	// 是否可以输出调试信息
	public static boolean isCanDebug() {
		return DebugLog.isDebug;
	}

	public static void destroy() {
		mOnlineText = null;
		mOnline = null;
	}

	// 保存的数据有变化时重新解析
	private static JSONObject getOnline() {
		String text = KeyStorage.getString("online");
		if (text == null) {
			return null;
		}
		if (!text.equals(mOnlineText)) {
			mOnlineText = text;
			try {
				mOnline = new JSONObject(text);
			} catch (JSONException e) {
				mOnline = null;
			}
		}
		return mOnline;
	}
}
