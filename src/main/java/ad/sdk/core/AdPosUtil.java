package ad.sdk.core;

import app.ads.core.AdInfo;

/**
 * 广告位工具
 */
public class AdPosUtil {

	// 广告位类型，未知广告位返回0
	public static int getAdPosType(String adPos) {
		AdInfo info = AdConfigStore.getAdPosData(adPos);
		return info == null ? 0 : info.adType;
	}
}
