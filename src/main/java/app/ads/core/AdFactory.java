package app.ads.core;

import android.content.Context;
import android.util.Log;

public class AdFactory {
	// 按meta-data中的类名创建广告实例，失败时返回null

	public static BaseAd newAdInstance(Context pContext, String className, AdListener pListener) {
		return newInstance(BaseAd.class, pContext, className, pListener);
	}

	public static BannerAd newBannerAdInstance(Context pContext, String className, AdListener pListener) {
		return newInstance(BannerAd.class, pContext, className, pListener);
	}

	public static VideoAd newVideoAdInstance(Context pContext, String className, AdListener pListener) {
		return newInstance(VideoAd.class, pContext, className, pListener);
	}

	public static AdContainer newStartFullAdInstance(String className) {
		try {
			return (AdContainer) Class.forName(className).getConstructor().newInstance();
		} catch (Exception e) {
			Log.e("KengSDK", "创建启动广告失败：" + className + " " + e);
			return null;
		}
	}

	public static void newInitAdInstance(String className) {
		try {
			((AdModuleBase) Class.forName(className).getConstructor().newInstance()).onInit();
		} catch (Exception e) {
			Log.e("KengSDK", "初始化广告模块失败：" + className + " " + e);
		}
	}

	private static <T> T newInstance(Class<T> type, Context pContext, String className, AdListener pListener) {
		try {
			return type.cast(Class.forName(className).getConstructor(Context.class, AdListener.class)
					.newInstance(pContext, pListener));
		} catch (Exception e) {
			Log.e("KengSDK", "创建广告失败：" + className + " " + e);
			return null;
		}
	}
}
