/*
 * Redeems an exchange code against the server in two requests using static state shared by all
 * callers. products fetches the items for the code and keeps the parsed response in _productsJson;
 * if it holds a non-empty data array, productsed confirms the exchange with a second request.
 * finish then hands numeric product keys that have a pay code to the payment listener and passes
 * the rest to the ExchangeListener, while error reports failures with a numeric state. _isGet
 * blocks a new exchange until finish or error resets it.
 */
package ad.sdk.core;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.base.SdkBase;
import game.sdk.pay.ChannelManager;
import app.ads.callback.ExchangeListener;
import sdk.core.feature.util.ToastUtil;

import rentebex.ipk.agent.activity.ExchangeActivity;

public class ExchangeManager {
	private static Context _context;
	private static String _code;
	private static ExchangeListener _listener;
	private static JSONObject _productsJson;
	/**
	 * True from the start of products until finish or error runs; a call made meanwhile only logs
	 * a warning and its listener is never told.
	 */
	private static Boolean _isGet = false;

	public static void products(Context pContext, String pCode,ExchangeListener pListener) {
		if (_isGet) {
			Log.w("KengSDK", "正在兑换中...");
		} else {
			_isGet = true;
			_context = pContext;
			_code = pCode;
			// A null listener keeps the one from an earlier call.
			if (null != pListener) {
				_listener = pListener;
			}
			AsyncHttpClient client = new AsyncHttpClient();
			String URL = SdkBase.getClientURL(client, "getProducts");

			// getClientURL signals an incomplete manifest configuration with the literal "error",
			// reported as state 505.
			if (URL.equals("error")) {
				Log.e("KengSDK", "AndroidManfest配置信息不完整");
				ToastUtil.showLongToast(_context, "AndroidManfest配置信息不完整");
				error(505, "AndroidManfest配置信息不完整");
			} else {
				if (OnlineConfig.isCanDebug()) {
					Log.i("KengSDK", "GET " + URL + "&code=" + _code);
				}
				client.get(URL + "&code=" + _code, new AsyncHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Log.e("KengSDK", "兑换失败");
						error(508, "网络请求失败");
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// Cleared first so a response that is not JSON is treated like an empty
						// item list.
						_productsJson = null;
						String _data = new String(responseBody);
						if (OnlineConfig.isCanDebug()) {
							Log.i("KengSDK", "兑换数据：" + _data);
						}
						try {
							_productsJson = new JSONObject(_data);
						} catch (JSONException e) {

						}
						if (null == _productsJson) {
							error(504, "不存在可兑换物品");
						} else {
							try {
								// getJSONArray throws for a missing or non-array "data" key, which
								// the catch below also reports as 504.
								if (null == _productsJson.getJSONArray("data") || _productsJson.getJSONArray("data").length() == 0) {
									error(504, "不存在可兑换物品");
									return;
								}
							} catch (JSONException e) {
								error(504, "不存在可兑换物品");
								return;
							}
							productsed();
						}
					}
				});
			}
		}
	}

	private static void productsed() {
		AsyncHttpClient client = new AsyncHttpClient();
		String URL = SdkBase.getClientURL(client, "exchange");
		if (OnlineConfig.isCanDebug()) {
			Log.i("KengSDK", "确定兑换完成");
		}
		if (URL.equals("error")) {
			Log.e("KengSDK", "AndroidManfest配置信息不完整");
			ToastUtil.showLongToast(_context, "AndroidManfest配置信息不完整");
			error(505, "AndroidManfest配置信息不完整");
		} else {
			if (OnlineConfig.isCanDebug()) {
				Log.i("KengSDK", "GET " + URL + "&code=" + _code);
			}
			client.get(URL + "&code=" + _code, new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable error) {
					Log.e("KengSDK", "兑换失败");
					error(508, "网络请求失败");
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					// Only status 200 counts as a confirmed exchange; finish receives the item
					// list from the first request, not this response.
					if (statusCode == 200) {
						if (OnlineConfig.isCanDebug()) {
							Log.i("KengSDK", "确认兑换");
						}
						finish(200, _productsJson);
					} else {
						Log.e("KengSDK", "兑换失败");
						error(508, "无效兑换操作");
					}
				}
			});
		}
	}

	private static void finish(int state, JSONObject obj) {
		// With no listener nothing is reported, but _isGet is still reset.
		if (_listener != null) {
			try {
				JSONArray pdata = obj.getJSONArray("data");
				Boolean pPaySubmit = false;
				if (pdata.length() > 0) {
					JSONArray pdata2 = new JSONArray();
					// Walks the items from last to first. Example: items A (key "3", has a pay
					// code), B (key "x"), C (key "5", no pay code) give one onPostPay for 3 and a
					// remaining list [C, B], the reverse of the original order.
					for (int i = pdata.length() - 1; i >= 0; i--) {
						JSONObject _pay = pdata.getJSONObject(i);
						String key = _pay.getString("productKey");
						if(isNumeric(key)){
							JSONObject _data = ChannelManager.getObjectPayCode(
									"Oppo", Integer.valueOf(key));
							if (null != _data) {
								Log.i("KengSDKEvent", "兑换支付" + key);
								LifecycleManager.getInstance().mPayListener
										.onPostPay(true, Integer.valueOf(key));
								pPaySubmit = true;
							}else{
								pdata2.put(pdata.getJSONObject(i));
							}
						}else{
							pdata2.put(pdata.getJSONObject(i));
						}
					}
					// The object is passed unchanged when no item went to payment; otherwise its
					// data array is replaced by the remaining items.
					if (pPaySubmit == false) {
						_listener.onFinish(state, obj);
					} else {
						obj.remove("data");
						obj.put("data", pdata2);
						_listener.onFinish(state, obj);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				error(504, "不存在可兑换物品");
			}

		}
		_isGet = false;
	}
	
	public static final boolean isNumeric(String s) {
	    // Null or blank is not numeric; otherwise every character must be a digit, so " 12" fails
	    // on the space and "007" passes and is read as 7.
	    if (s != null && !"".equals(s.trim()))
	        return s.matches("^[0-9]*$");
	    else
	        return false;
	}

	private static void error(int state, String msg) {
		if (_listener != null) {
			_listener.onFailure(state, msg);
		}
		_isGet = false;
	}

	public static void show(Context pContext, ExchangeListener pListener) {
		ExchangeActivity.show(pContext, pListener);
	}
}
