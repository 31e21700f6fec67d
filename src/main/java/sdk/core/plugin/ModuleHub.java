package sdk.core.plugin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ad.sdk.base.AppContext;
import game.sdk.pay.ChannelManager;
import rentebex.interfaces.ActivityLifeCycle;
import rentebex.modules.ExtendPay;

/**
 * rentebex.modules 扩展模块的宿主：PAY_CLASS 为 ExtendPay 时由这里创建
 */
public class ModuleHub {
	private static ExtendPay mExtendPay;

	public static void init(Context pContext) {
		mExtendPay = null;
		String payClass = AppContext.getMetaDataKey(pContext, "PAY_CLASS");
		if (payClass == null) {
			return;
		}
		try {
			Class<?> cls = Class.forName(payClass);
			if (ExtendPay.class.isAssignableFrom(cls)) {
				mExtendPay = (ExtendPay) cls.newInstance();
				mExtendPay.onInit(ChannelManager.getOnPayListener());
				Log.i("KengSDK", "支付模块初始化 " + payClass);
			}
		} catch (Exception e) {
			Log.e("KengSDK", "支付模块初始化失败 " + payClass + "：" + e);
			mExtendPay = null;
		}
	}

	public static ExtendPay getExtendPay() {
		return mExtendPay;
	}

	public static void resume() {
		if (mExtendPay instanceof ActivityLifeCycle) {
			((ActivityLifeCycle) mExtendPay).onResume();
		}
	}

	public static void pause() {
		if (mExtendPay instanceof ActivityLifeCycle) {
			((ActivityLifeCycle) mExtendPay).onPause();
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mExtendPay instanceof ActivityLifeCycle) {
			((ActivityLifeCycle) mExtendPay).onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void destroy() {
		if (mExtendPay instanceof ActivityLifeCycle) {
			((ActivityLifeCycle) mExtendPay).onDestroy();
		}
		mExtendPay = null;
	}
}
