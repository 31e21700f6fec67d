package ad.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import game.sdk.pay.ChannelManager;
import game.sdk.pay.OnPayListener;
import game.sdk.pay.PayChannel;
import rentebex.ipk.rule.ConfigKeys;
import rentebex.ipk.rule.RuleManager;
import rentebex.modules.ExtendPay;
import sdk.core.lifecycle.SdkLifecycle;
import sdk.core.plugin.ModuleHub;

/**
 * 生命周期及支付入口
 */
public class LifecycleManager {
	private static LifecycleManager mInstance;

	// 游戏的支付结果回调，由游戏活动设置
	public OnPayListener mPayListener;

	public static LifecycleManager init(Context pContext) {
		if (mInstance == null) {
			mInstance = new LifecycleManager();
		}
		return mInstance;
	}

	public static LifecycleManager getInstance() {
		return mInstance;
	}

	// 审核模式不显示广告，除非规则忽略审核
	public boolean isNotShowAd() {
		return OnlineConfig.isReview() && !RuleManager.getRule(ConfigKeys.IGNORE_AD_REVIEW);
	}

	// 支付：优先扩展支付模块，否则支付渠道
	public void pay(int id) {
		Log.i("KengSDK", "支付 " + id);
		ExtendPay extendPay = ModuleHub.getExtendPay();
		if (extendPay != null) {
			extendPay.pay(id);
		} else if (ChannelManager.getPayChannel() != null) {
			ChannelManager.getPayChannel().pay(id);
		} else {
			Log.e("KengSDK", "没有可用的支付渠道");
		}
	}

	public void resume() {
		if (ChannelManager.getPayChannel() instanceof SdkLifecycle) {
			((SdkLifecycle) ChannelManager.getPayChannel()).resume();
		}
	}

	public void pause() {
		if (ChannelManager.getPayChannel() instanceof SdkLifecycle) {
			((SdkLifecycle) ChannelManager.getPayChannel()).pause();
		}
	}

	public void activityResult(int requestCode, int resultCode, Intent data) {
		if (ChannelManager.getPayChannel() instanceof SdkLifecycle) {
			((SdkLifecycle) ChannelManager.getPayChannel()).activityResult(requestCode, resultCode, data);
		}
	}

	public void destroy() {
		PayChannel payChannel = ChannelManager.getPayChannel();
		if (payChannel != null) {
			payChannel.destroy();
		}
		mInstance = null;
	}
}
