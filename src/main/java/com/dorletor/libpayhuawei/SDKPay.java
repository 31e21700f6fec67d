/*
 * Bridges a payment-channel framework to Huawei HMS: onInit checks for updates, forces the
 * "huawei" pay channel, shows the game float window, starts a game login and loads pending order
 * data from KeyStorage. A purchase takes two pay calls: the first stores the pay point and a
 * random token and opens PayActivity; a later call passing that token builds a signed PayReq and
 * launches HMS pay. Pay results lead to cheakPay, which queries the order and reports success or
 * failure through call on the UI thread. The isLogin and isLoging Boolean fields start null, so
 * onInit must run before pay or login.
 */
package com.dorletor.libpayhuawei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import ad.sdk.base.AppContext;
import ad.sdk.base.KeyStorage;
import sdk.core.lifecycle.SdkLifecycle;
import game.sdk.pay.ChannelManager;
import game.sdk.pay.OnPayListener;
import game.sdk.pay.OrderManager;
import game.sdk.pay.PayChannel;
import game.sdk.pay.ServerApi;
import game.sdk.pay.config.PayConfig;

import rentebex.ipk.agent.activity.PayActivity;

public class SDKPay extends PayChannel implements SdkLifecycle {
	/**
	 * Pay point id of the purchase in progress; createPayReq and the result callbacks read it.
	 */
	private int payid = -1;

	/**
	 * Token that a second pay call must match to go from opening PayActivity to the actual HMS
	 * payment; -1 means no purchase is pending.
	 */
	public int _other = -1;

	/**
	 * isLogin is set only by an authenticated login; isLoging blocks a second login request while
	 * one is in flight.
	 */
	private Boolean isLogin;
	private Boolean isLoging;

	public SDKPay(Context context, OnPayListener onPayListener) {
		super(context, onPayListener);
	}

	/**
	 * Needs an Activity context, because of the casts.
	 */
	public static void initSDK(Context pContext) {
		Log.i("KengSDK","华为支付初始化");
		// 华为支付
		HMSAgent.init(((Activity) pContext).getApplication());

		HMSAgent.connect((Activity) pContext, new ConnectHandler() {
			@Override
			public void onConnect(int rst) {
				Log.i("KengSDK", "华为onConnect " + rst);
			}
		});
	}

	@Override
	public void destroy() {
	}

	@Override
	public int getPayChannel() {
		// This channel reports id 0 to the framework.
		return 0;
	}

	@Override
	protected void onInit() {

		// AppContext.getContext() must return an Activity here, or the cast throws.
		HMSAgent.checkUpdate((Activity) AppContext.getContext(),
				new CheckUpdateHandler() {
					@Override
					public void onResult(int rst) {
						Log.i("KengSDK", "华为支付SDK，check app update rst:" + rst);
					}
				});

		// 强制使用华为支付
		PayConfig.getInstance().setMandatoryPayString("huawei");

		/**
		 * 游戏显示悬浮窗
		 */
		HMSAgent.Game.showFloatWindow((Activity) mContext);

		isLoging = false;
		isLogin = false;
		login();

		// If the stored text is not valid JSON, the exception is printed and object keeps its
		// previous value.
		String jsonData = KeyStorage.getString("HWPAYDATA");
		try {
			object = jsonData != null ? new JSONObject(jsonData)
					: new JSONObject();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 游戏登录
	 */
	public void login() {
		// Only one login may be outstanding; the handler clears the flag on every result.
		if (!isLoging){
			Log.i("KengSDK","华为开始登录，当前是否登录:"+isLoging);
			HMSAgent.Game.login(new LoginHandler() {
				@Override
				public void onResult(int retCode, GameUserData userData) {
					if (retCode == 0
							&& userData != null) {
						Log.i("KengSDK","华为登录onResult: retCode=" + retCode + "  user="
								+ userData.getDisplayName() + "|"
								+ userData.getPlayerId() + "|"
								+ userData.getIsAuth() + "|"
								+ userData.getPlayerLevel());
						isLoging = false;
						// 记录是否成功登录
						if (userData.getIsAuth() == 1) {
							isLogin = true;
							// Resumes a purchase that was waiting for login; with _other still -1,
							// pay does nothing.
							pay(_other);
						}
					}else{
						Log.i("KengSDK","华为登录onResult: retCode=" + retCode);
						if (retCode==7012){
							AppContext.showLongToast(mContext,"请登录华为账号后进行支付！");
						}else if(retCode==7004){
							AppContext.showLongToast(mContext,"已取消登录！");
						}
						isLoging = false;
					}
				}

				@Override
				public void onChange() {
					Log.i("KengSDK", "华为登录login changed!");
					// On an account change the login runs again; if a login is still in flight,
					// the guard only logs.
					login();
				}
			}, 1);
			// Set after the request is issued, so a second call made before the result arrives is
			// ignored.
			isLoging = true;
		}else{
			Log.i("KengSDK","华为登录begin :"+isLoging);
		}
	}

	@Override
	public void pay(int pid) {
		// A pay point requested while logged out is not kept; only the login is started.
		if (isLogin) {
			if (pid != -1) {
				if (_other!=pid) {
					payid = pid; //先赋值
					// Example: pid 5 and random 0.5 give (int)(5 + 4999.5) = 5004.
					_other = (int) (pid+ Math.random()* 9999);//随机生成不小于pid且小于pid+9999的数字
					PayActivity.start(mContext,payid,_other,"HuaWei","华为支付");
				}else{
					// createPayReq also refreshes the requestId field that the callback below
					// reads.
					PayReq payReq = createPayReq(payid);
					OrderManager.pushOrderID(payReq.requestId,payid,OrderManager.WAITING);
					HMSAgent.Pay.pay(payReq, new PayHandler() {
						@Override
						public void onResult(int retCode, PayResultInfo payInfo) {
							if (retCode == 0
									&& payInfo != null) {
								// The sign check result is only logged; the order query decides
								// whether the purchase counts.
								boolean checkRst = PaySignUtil.checkSign(
										payInfo,
										AppContext
												.getMetaDataKey(mContext,"HW_PAY_GK"));
								Log.i("KengSDK","华为支付onResult: pay success" + " and checksign=" + checkRst);
								//开始查询一次
								cheakPay(payid,requestId,false);
							} else if (retCode == -1005
									|| retCode == 30002
									|| retCode == 30005) {
								//开始查询一次
								cheakPay(payid,requestId,false);
							} else {
								Log.i("KengSDK","华为支付onResult: pay fail=" + retCode);
								//开始回调false
								call(false,payid);
							}

						}
					});
					// Runs as soon as the HMS pay call is made, without waiting for its result.
					ServerApi.client(payReq.requestId, payid,payReq.productName, 0, null);
				}
			}
		} else {
			login();
		}
	}

	private String requestId;

	/**
	 * Queries one order by request id. Success with a valid signature reports true and removes the
	 * stored entry; codes 30012, 30013, 30002 and 30005 keep the entry; any other code removes it
	 * without a callback. Calls in this class pass isCallPayError false, so its toasts appear only
	 * for other callers.
	 */
	public void cheakPay(final int pay, final String reqId, final Boolean isCallPayError) {
		OrderRequest orderRequest = new OrderRequest();
		Log.i("KengSDK","华为订单检测开始，当前订单号：" + reqId);

		orderRequest.setRequestId(reqId);
		// Current time in epoch milliseconds, as a decimal string.
		orderRequest.setTime(String.valueOf(System.currentTimeMillis()));
		orderRequest.setKeyType("1");
		orderRequest.setMerchantId(AppContext.getMetaDataKey(mContext,"HW_CP_ID"));
		// Must come after every setter, because the signature covers the fields already set.
		orderRequest.sign = PaySignUtil.rsaSign(
				PaySignUtil.getStringForSign(orderRequest),
				AppContext.getMetaDataKey(mContext,"HW_PAY_SK"));

		HMSAgent.Pay.getOrderDetail(orderRequest, new GetOrderHandler() {
			@Override
			public void onResult(int retCode, OrderResult checkPayResult) {
				Log.i("KengSDK","华为订单检测: requId=" + reqId + "  retCode=" + retCode);
				if (retCode == 0
						&& checkPayResult != null) {
					boolean checkRst = PaySignUtil.checkSign(checkPayResult,
							AppContext.getMetaDataKey(mContext,"HW_PAY_GK"));
					Log.i("KengSDK","华为订单检测: requId=" + checkPayResult.getRequestId()
							+ "onResult: checkPay success" + " and checksign=" + checkRst);
					// With an invalid signature nothing is reported and the entry stays stored.
					if (checkRst) {
						call(true,pay);
						removeCheakPay(reqId);
					}
				} else if (retCode == 30012
						|| retCode == 30013
						|| retCode == 30002) {
					Log.i("KengSDK","华为订单检测: requId=" + reqId + "支付查询结果：订单还未处理完，过段时间再次查询。如30分钟后再次查询");
					if (isCallPayError) AppContext.showLongToast(mContext,"订单还未处理完，道具无法到账，可重启应用重新查询订单。");
				} else if (retCode == 30005) {
					Log.i("KengSDK","华为订单检测: requId=" + reqId + "支付查询结果：网络问题导致失败，请查询前确保网络是连接的");
					if (isCallPayError) AppContext.showLongToast(mContext,"网络问题导致失败，道具无法到账，可重启应用重新查询订单。");
				} else {
					Log.i("KengSDK","华为订单检测: requId=" + reqId + " fail=" + retCode);
					removeCheakPay(reqId);
				}
			}
		});
	}
	//处理订单号
	private JSONObject object;

	/**
	 * Rewrites the whole JSON object to KeyStorage after each removal.
	 */
	public void removeCheakPay(String rid) {
		Log.i("KengSDK","华为移除订单"+rid);
		object.remove(rid);
		KeyStorage.updateKey("HWPAYDATA", object.toString());
	}

	/**
	 * Posts the listener callback to the UI thread, so mContext must be an Activity.
	 */
	public void call(final Boolean bool,final  int id) {
		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mOnPayListener.onPostPay(bool,id);
			}
		});
	}

	/**
	 * 根据计费点创建支付所需的PayReq对象
	 * @param index 计费点index
	 * @return PayReq对象
	 */
	private PayReq createPayReq(int index) {
		PayReq payReq = new PayReq();

		// Each request gets a new order id, which is also kept in the requestId field.
		requestId = OrderManager.getOrderID();

		// Pay point data is looked up under the "Oppo" key.
		JSONObject json= ChannelManager.getObjectPayCode("Oppo",index);
		try {
			int amount = Integer.valueOf(json.getString("amount"));

			payReq.productName = json.getString("productName");
			payReq.productDesc = json.getString("desc");
			payReq.merchantId = AppContext.getMetaDataKey(mContext,"HW_CP_ID");
			payReq.applicationID = AppContext.getMetaDataKey(mContext,"HW_APP_ID");

			// amount is in cents: 1234 becomes "12.34" and 5 becomes "0.05".
			payReq.amount = String.format(Locale.CHINA, "%d.%02d", amount / 100, amount % 100);
			payReq.requestId = requestId;
			payReq.country = "CN";
			payReq.currency = "CNY";
			payReq.sdkChannel = 3;
			payReq.urlVer = "2";
			payReq.merchantName = AppContext.getMetaDataKey(mContext,"HW_USER_NAME");
			payReq.serviceCatalog = "X6";
			payReq.extReserved = "none";

			// Result callback URL built from the server API base and the app key from meta-data.
			payReq.url =ServerApi.API+"api/order/huawei_"+AppContext.getMetaDataKey(mContext,"KENG_APPKEY");

			// Signs the request with the private key from meta-data; it must stay last so that
			// every field is covered.
			payReq.sign = PaySignUtil.calculateSignString(payReq,AppContext.getMetaDataKey(mContext,"HW_PAY_SK"));
			Log.i("KengSDK","华为支付输出回调地址："+payReq.url);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// On a JSONException the partly filled request is still returned.
		return payReq;
	}
	@Override
	public void query(int type) {

	}

	@Override
	public void resume() {
		// Shows the float window again after it was hidden in pause.
		HMSAgent.Game.showFloatWindow((Activity)mContext);
		Log.i("KengSDK", "华为onResume");

	}

	@Override
	public void activityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void pause() {
		// Hides the float window while the activity is paused.
		HMSAgent.Game.hideFloatWindow((Activity)	mContext );
		Log.i("KengSDK", "华为onPause");
	}

	@Override
	public void tickling(Object... ret) {

	}

}
