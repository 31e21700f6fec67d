/*
 * Keeps a scene key and a JSON array of channel entries, each with a name and a weight. The array
 * is filled either by parsing a string or by pushADConfig, which skips names already present.
 * initAd scans the entries in order. For the first one whose name equals the AD_CHANNEL metadata,
 * it creates the class named by AD_INIT_CLASS through AdFactory. At most one class is created per
 * call.
 */
package app.ads.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.base.AppContext;

public class AdSlot {
	// 渠道槽控制管理与优先级
	private String _sceneKey;
	private JSONArray _array;

	/**
	 * 构造方法
	 */
	public AdSlot() {
		_sceneKey = "default";
		_array = new JSONArray();
	}

	/**
	 * 构造方法
	 */
	public AdSlot(String sceneKey) {
		_sceneKey = sceneKey;
		_array = new JSONArray();
	}

	/**
	 * 
	 * 将json字符串转化成json数组
	 * 
	 * @param jsonStr
	 *            JSON字符串，例如：[{name:'aic',weight:'30'},{name:'ciic',weight:'20'}]
	 */

	public void parsing(String jsonStr) {
		try {
			// On malformed input the exception is printed and the earlier array is kept.
			this._array = new JSONArray(jsonStr);
		} catch (JSONException e) {
			System.out.print("初始化：广告数据格式有误");
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 添加广告渠道配置，已存在同名渠道时不添加
	 * 
	 * @param adName
	 *            广告渠道名
	 * @param weight
	 *            权重
	 */

	public void pushADConfig(String adName, int weight) {
		try {
			if (cheakAd(adName) == false) {
				// The weight is stored as a string, so 30 becomes "30".
				this._array.put(new JSONObject().put("name", adName)
						.put("weight", String.valueOf(weight)));
			}

		} catch (JSONException e) {
			System.out.print("初始化：广告数据格式有误");
			e.printStackTrace();
		}
	}

	/**
	 * 判断有没有添加重复
	 * 
	 * @param _name
	 *            广告渠道名
	 */

	public Boolean cheakAd(String _name) {
		// 防错机制

		for (int i = 0; i < this.getJSONArray().length(); i++) {
			try {
				// An entry without a string name throws and is skipped, and the scan continues.
				if (this.getJSONArray().getJSONObject(i).getString("name")
						.equals(_name)) {
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 返回json数组
	 * 
	 */
	public JSONArray getJSONArray() {
		return this._array;
	}

	/**
	 * 返回广告槽名称
	 * 
	 */
	public String getSceneKey() {
		return _sceneKey;
	}
	
	/**
	 * 初始化广告
	 * 
	 */
	public void initAd() {
		// 防错机制
		for (int i = 0; i < this.getJSONArray().length(); i++) {
			try {
				String adName = this.getJSONArray().getJSONObject(i)
						.getString("name");
				if (adName!=null && adName.equals(AppContext.getMetaDataKey(
								AppContext.getContext(), "AD_CHANNEL"))) {
					String className = AppContext.getMetaDataKey(
							AppContext.getContext(), "AD_INIT_CLASS");
					AdFactory.newInitAdInstance(className);
					// Stops after the first match, so duplicate names cannot trigger a second
					// instance.
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
