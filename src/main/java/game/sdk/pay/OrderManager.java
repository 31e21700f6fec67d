package game.sdk.pay;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.sdk.base.KeyStorage;

/**
 * 订单记录，保存在 KeyStorage：[{"orderId","payId","state","time"}]
 * state：0 等待结果，1 支付成功，2 支付失败
 */
public class OrderManager {
	public static final int WAITING = 0;
	public static final int PAID = 1;
	public static final int FAILED = 2;

	private static final String KEY = "KENG_ORDERS";
	private static JSONArray mOrders = new JSONArray();

	// 读取订单记录
	public static void init() {
		mOrders = load();
		Log.i("KengSDK", "订单初始化，共" + mOrders.length() + "个订单");
	}

	public static boolean hasWaiting() {
		return getWaitingOrders().length() > 0;
	}

	// 新订单号
	public static String getOrderID() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date())
				+ (int) (1000 + Math.random() * 9000);
	}

	// 记录订单，已有的订单号更新状态
	public static void pushOrderID(String orderId, int payId, int state) {
		mOrders = load();
		try {
			JSONObject order = null;
			for (int i = 0; i < mOrders.length(); i++) {
				if (orderId.equals(mOrders.getJSONObject(i).getString("orderId"))) {
					order = mOrders.getJSONObject(i);
				}
			}
			if (order == null) {
				order = new JSONObject();
				order.put("orderId", orderId);
				order.put("payId", payId);
				order.put("time", System.currentTimeMillis());
				mOrders.put(order);
			}
			order.put("state", state);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("KengSDK", "订单记录 " + orderId + " 计费点" + payId + " 状态" + state);
		KeyStorage.updateKey(KEY, mOrders.toString());
	}

	// 支付结果：该计费点最新的等待订单记为成功或失败
	public static void setResult(int payId, boolean success) {
		mOrders = load();
		try {
			for (int i = mOrders.length() - 1; i >= 0; i--) {
				JSONObject order = mOrders.getJSONObject(i);
				if (order.getInt("payId") == payId && order.getInt("state") == WAITING) {
					pushOrderID(order.getString("orderId"), payId, success ? PAID : FAILED);
					return;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 等待结果的订单
	public static JSONArray getWaitingOrders() {
		JSONArray waiting = new JSONArray();
		for (int i = 0; i < mOrders.length(); i++) {
			JSONObject order = mOrders.optJSONObject(i);
			if (order.optInt("state") == WAITING) {
				waiting.put(order);
			}
		}
		return waiting;
	}

	private static JSONArray load() {
		String data = KeyStorage.getString(KEY);
		try {
			return data == null ? new JSONArray() : new JSONArray(data);
		} catch (JSONException e) {
			return new JSONArray();
		}
	}
}
