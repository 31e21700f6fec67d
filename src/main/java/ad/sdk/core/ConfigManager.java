package ad.sdk.core;

import android.content.Context;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.base.KeyStorage;
import ad.sdk.base.RequestListener;
import ad.sdk.base.RequestTask;

/**
 * 在线配置：获取后每个字段按名字保存到KeyStorage
 */
public class ConfigManager {

	public static void init(Context pContext) {
		new RequestTask(pContext).load("getConfig", new RequestListener() {
			@Override
			public void onComplete(RequestTask task) {
				save(task.getJSONString());
			}

			@Override
			public void onImageComplete(RequestTask task) {
				save(task.getJSONString());
			}

			@Override
			public void onError(RequestTask task, String errorMsg) {
				// 失败时保留上次的配置
				Log.e("KengSDK", "在线配置获取失败：" + errorMsg);
			}
		});
	}

	private static void save(String data) {
		try {
			JSONObject config = new JSONObject(data);
			Iterator<String> keys = config.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// 字符串原样保存，对象和数组保存JSON文本
				KeyStorage.updateKey(key, config.get(key).toString());
			}
			Log.i("KengSDK", "在线配置已保存");
		} catch (JSONException e) {
			Log.e("KengSDK", "在线配置数据错误：" + data);
		}
	}
}
