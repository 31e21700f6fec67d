package ad.sdk.base;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

import rentebex.ipk.agent.KengSDK;

/**
 * 服务器接口地址，服务器地址只来自meta-data KENG_SERVER
 */
public class SdkBase {
	private static Context mContext;

	public static void init(Context pContext) {
		mContext = pContext;
	}

	public static String getAppAPI(String path) {
		return AppContext.getMetaDataKey(mContext, "KENG_SERVER") + path
				+ "?appKey=" + AppContext.getMetaDataKey(mContext, "KENG_APPKEY")
				+ "&channel=" + AppContext.getMetaDataKey(mContext, "KENG_CHANNEL")
				+ "&deviceId=" + AppContext.getDeviceId(mContext);
	}

	public static String getClientURL(AsyncHttpClient client, String action) {
		if (AppContext.getMetaDataKey(mContext, "KENG_SERVER") == null
				|| AppContext.getMetaDataKey(mContext, "KENG_APPKEY") == null
				|| AppContext.getMetaDataKey(mContext, "KENG_CHANNEL") == null) {
			return "error";
		}
		updateClient(client);
		return getAppAPI("sdk/" + action);
	}

	public static void updateClient(AsyncHttpClient client) {
		client.setTimeout(10000);
		client.addHeader("KengSDK-Version", KengSDK.getVersion());
	}
}
