package ad.sdk.core;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.base.KeyStorage;
import app.ads.core.AdInfo;
import app.ads.core.AdSlot;

/**
 * 广告配置：ConfigManager保存在KeyStorage的adConfig数据（scenes广告槽，adPos广告位）
 */
public class AdConfigStore {

	// 获取场景的广告槽，没有配置时使用默认广告槽
	public static AdSlot getSceneAdCollection(String scene, AdSlot defaultSlot) {
		JSONObject config = getAdConfig();
		JSONObject scenes = config == null ? null : config.optJSONObject("scenes");
		if (scenes != null && scenes.optJSONArray(scene) != null) {
			AdSlot slot = new AdSlot(scene);
			slot.parsing(scenes.optJSONArray(scene).toString());
			return slot;
		}
		if (defaultSlot != null) {
			return defaultSlot;
		}
		return new AdSlot(scene);
	}

	// 获取广告位信息，没有配置时返回null
	public static AdInfo getAdPosData(String adPos) {
		JSONObject config = getAdConfig();
		JSONObject positions = config == null ? null : config.optJSONObject("adPos");
		if (adPos == null || positions == null || positions.optJSONObject(adPos) == null) {
			return null;
		}
		AdInfo info = new AdInfo();
		info.adPos = adPos;
		info.adConfig = positions.optJSONObject(adPos);
		info.adType = info.adConfig.optInt("type");
		return info;
	}

	private static JSONObject getAdConfig() {
		String text = KeyStorage.getString("adConfig");
		if (text == null) {
			return null;
		}
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
