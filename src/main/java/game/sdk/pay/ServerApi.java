package game.sdk.pay;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.base.AppContext;
import ad.sdk.base.SdkBase;
import app.ads.callback.ResultCallback;

/**
 * 订单服务器接口，地址来自 meta-data KENG_SERVER
 */
public class ServerApi {
	public static String API;

	public static void init(Context pContext) {
		API = AppContext.getMetaDataKey(pContext, "KENG_SERVER");
	}

	/**
	 * 上报订单
	 */
	public static void client(String orderId, int payId, String productName, int state, final ResultCallback callback) {
		AsyncHttpClient client = new AsyncHttpClient();
		SdkBase.updateClient(client);
		RequestParams params = new RequestParams();
		params.put("appKey", AppContext.getMetaDataKey("KENG_APPKEY"));
		params.put("channel", AppContext.getMetaDataKey("KENG_CHANNEL"));
		params.put("orderId", orderId);
		params.put("payId", String.valueOf(payId));
		params.put("productName", productName);
		params.put("state", String.valueOf(state));
		Log.i("KengSDK", "上报订单 " + orderId + " 计费点" + payId + " 状态" + state);
		client.get(API + "api/order/client", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (callback != null) {
					try {
						callback.onFinish(statusCode, new JSONObject(new String(responseBody)));
					} catch (JSONException e) {
						callback.onFailure("订单上报返回数据错误");
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.e("KengSDK", "订单上报失败");
				if (callback != null) {
					callback.onFailure("订单上报失败");
				}
			}
		});
	}
}
