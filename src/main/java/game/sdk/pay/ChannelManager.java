package game.sdk.pay;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.lang.reflect.Method;

import org.json.JSONObject;

import ad.sdk.base.AppContext;
import ad.sdk.core.LifecycleManager;

/**
 * 支付渠道管理：计费点配置 kengpay.config（amount 单位为分），PAY_CLASS 指定的支付渠道
 */
public class ChannelManager {
	private static JSONObject mPayCodes = new JSONObject();
	private static PayChannel mPayChannel;

	// 支付结果：先记录订单结果，再交给游戏
	private static final OnPayListener mOnPayListener = new OnPayListener() {
		@Override
		public void onPostPay(boolean success, int payId) {
			Log.i("KengSDK", "支付结果 " + payId + ":" + success);
			OrderManager.setResult(payId, success);
			LifecycleManager.getInstance().mPayListener.onPostPay(success, payId);
		}
	};

	public static void init(Context pContext) {
		ServerApi.init(pContext);
		try {
			InputStream is = pContext.getAssets().open("kengpay.config");
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			is.close();
			mPayCodes = new JSONObject(new String(buffer, "UTF-8"));
		} catch (Exception e) {
			Log.e("KengSDK", "计费点配置读取失败：" + e.getMessage());
		}

		mPayChannel = null;
		String payClass = AppContext.getMetaDataKey(pContext, "PAY_CLASS");
		if (payClass == null) {
			Log.i("KengSDK", "没有配置支付渠道");
			return;
		}
		try {
			Class<?> cls = Class.forName(payClass);
			if (!PayChannel.class.isAssignableFrom(cls)) {
				Log.i("KengSDK", payClass + " 不是支付渠道");
				return;
			}
			Method initSDK = null;
			try {
				initSDK = cls.getMethod("initSDK", Context.class);
			} catch (NoSuchMethodException e) {
			}
			if (initSDK != null) {
				initSDK.invoke(null, pContext);
			}
			mPayChannel = (PayChannel) cls.getConstructor(Context.class, OnPayListener.class)
					.newInstance(pContext, mOnPayListener);
			mPayChannel.init();
			Log.i("KengSDK", "支付渠道初始化 " + payClass);
		} catch (Exception e) {
			Log.e("KengSDK", "支付渠道初始化失败 " + payClass + "：" + e);
		}
	}

	public static JSONObject getObjectPayCode(String channel, int id) {
		JSONObject codes = mPayCodes.optJSONObject(channel);
		return codes == null ? null : codes.optJSONObject(String.valueOf(id));
	}

	public static PayChannel getPayChannel() {
		return mPayChannel;
	}

	public static OnPayListener getOnPayListener() {
		return mOnPayListener;
	}
}
