package app.ads.core;

import org.json.JSONObject;

/**
 * 
 * 渠道槽信息
 *
 */
public class AdInfo {
	public String adPos;// 广告位置名
	public int adType;// 广告种类
	public JSONObject adConfig;// 广告控制信息
	/**
	 * Slot group that holds the channel names and weights for this position.
	 */
	public AdSlot collection;// 广告槽组
}
