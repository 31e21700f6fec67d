package com.dorletor.agent.activity;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import com.dorletor.agent.GameJNI;

import ad.sdk.core.LifecycleManager;
import game.sdk.pay.OnPayListener;

/**
 * 游戏主活动：支付结果回调给游戏
 */
public class MainActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LifecycleManager.getInstance().mPayListener = new OnPayListener() {
			@Override
			public void onPostPay(boolean success, int payId) {
				GameJNI.callFunc("payCallBack", payId + "," + success);
			}
		};
	}
}
