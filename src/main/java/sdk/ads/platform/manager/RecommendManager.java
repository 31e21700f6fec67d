package sdk.ads.platform.manager;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.base.SdkBase;
import app.ads.callback.ResultCallback;

/**
 * 推荐墙数据
 */
public class RecommendManager {

	public static void init(Context pContext, final ResultCallback callback) {
		AsyncHttpClient client = new AsyncHttpClient();
		String URL = SdkBase.getClientURL(client, "getRecommendApp");
		if (URL.equals("error")) {
			Log.e("KengSDK", "AndroidManfest配置信息不完整");
			callback.onFailure("AndroidManfest配置信息不完整");
			return;
		}
		client.get(URL, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					callback.onFinish(statusCode, new JSONObject(new String(responseBody)));
				} catch (JSONException e) {
					callback.onFailure("推荐墙数据错误");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				callback.onFailure("网络请求失败：" + statusCode);
			}
		});
	}
}
