/*
 * STAND-IN for Huawei HMS Agent (com.huawei.android.hms.agent.HMSAgent: Huawei sign-in and billing),
 * which cannot be had here. Answers come later on the main thread, as HMS does:
 * connect/checkUpdate succeed; login answers the signed-in player of this device (retCode 0, isAuth 1);
 * pay answers unpaid (PAY_STATE_CANCEL) and an order query answers unpaid (ORDER_STATUS_UNTREATED),
 * unless a test's own call Pay.setPaid(true) lets the user pay. The stand-in holds no Huawei key,
 * so the results it gives carry no signature.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.util.HashMap;
import java.util.Map;

public final class HMSAgent {
	private static final String TAG = "HMSAgent";
	private static final int HMSAGENT_SUCCESS = 0;
	private static final int HMSAGENT_NO_INIT = -1000;

	private static final Handler mHandler = new Handler(Looper.getMainLooper());
	private static Application mApp;

	public static void init(Application app) {
		Log.i(TAG, "init");
		mApp = app;
	}

	public static void connect(Activity activity, final ConnectHandler handler) {
		final int rst = mApp == null ? HMSAGENT_NO_INIT : HMSAGENT_SUCCESS;
		mHandler.post(new Runnable() {
			public void run() {
				handler.onConnect(rst);
			}
		});
	}

	public static void checkUpdate(Activity activity, final CheckUpdateHandler handler) {
		final int rst = mApp == null ? HMSAGENT_NO_INIT : HMSAGENT_SUCCESS;
		mHandler.post(new Runnable() {
			public void run() {
				handler.onResult(rst);
			}
		});
	}

	public static final class Game {
		public static void showFloatWindow(Activity activity) {
			Log.i(TAG, "showFloatWindow");
		}

		public static void hideFloatWindow(Activity activity) {
			Log.i(TAG, "hideFloatWindow");
		}

		public static void login(final LoginHandler handler, int forceLogin) {
			mHandler.post(new Runnable() {
				public void run() {
					if (mApp == null) {
						handler.onResult(HMSAGENT_NO_INIT, null);
						return;
					}
					String playerId = Settings.Secure.getString(mApp.getContentResolver(), Settings.Secure.ANDROID_ID);
					Log.i(TAG, "login player " + playerId);
					handler.onResult(HMSAGENT_SUCCESS, new GameUserData("HUAWEI_" + playerId, playerId, 1, 1));
				}
			});
		}
	}

	public static final class Pay {
		private static final int PAY_STATE_CANCEL = 30000;
		private static final int ORDER_STATUS_UNTREATED = 30013;

		private static boolean mPaid = false;
		// 已付款的订单：requestId -> amount
		private static final Map<String, String> mPaidRequests = new HashMap<>();

		/** for tests only: whether the user pays the next pay requests */
		public static void setPaid(boolean paid) {
			mPaid = paid;
		}

		public static void pay(final PayReq payReq, final PayHandler handler) {
			final boolean paid = mPaid;
			Log.i(TAG, "pay " + payReq.requestId + " " + payReq.productName + " " + payReq.amount + " paid=" + paid);
			if (paid) {
				mPaidRequests.put(payReq.requestId, payReq.amount);
			}
			mHandler.post(new Runnable() {
				public void run() {
					if (paid) {
						handler.onResult(0, new PayResultInfo(0, payReq.requestId, "HW" + payReq.requestId,
								payReq.amount, String.valueOf(System.currentTimeMillis()), null));
					} else {
						handler.onResult(PAY_STATE_CANCEL, null);
					}
				}
			});
		}

		public static void getOrderDetail(final OrderRequest request, final GetOrderHandler handler) {
			final boolean paid = mPaidRequests.containsKey(request.getRequestId());
			Log.i(TAG, "getOrderDetail " + request.getRequestId() + " paid=" + paid);
			mHandler.post(new Runnable() {
				public void run() {
					if (paid) {
						handler.onResult(0, new OrderResult(0, request.getRequestId(), "HW" + request.getRequestId(),
								mPaidRequests.get(request.getRequestId()), request.getTime(), null));
					} else {
						handler.onResult(ORDER_STATUS_UNTREATED, null);
					}
				}
			});
		}
	}
}
