/*
 * Runs Huawei login and payment for the game. onInit connects the HMS agent, starts a login and
 * loads a JSON object from KeyStorage key HWPAYDATA. pay needs a finished login; it looks up the
 * product, builds a signed PayReq with createPayReq, registers the order through ServerApi, then
 * calls HMS pay. Successful or unclear pay results go to cheakPay, which queries the signed order
 * detail and may remove the order's entry from the stored object. Results reach LifecycleManager's
 * pay listener on the UI thread through call.
 */
package lib.core.libpayhuawei;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import rentebex.ipk.agent.KengSDK;
import ad.sdk.core.LifecycleManager;
import rentebex.data.ProductData;
import game.sdk.pay.ServerApi;
import rentebex.handler.PayHandler;
import game.sdk.pay.OrderManager;
import rentebex.interfaces.ActivityLifeCycle;
import game.sdk.pay.OnPayListener;
import rentebex.modules.ExtendPay;
import ad.sdk.base.KeyStorage;
import ad.sdk.base.AppContext;
import rentebex.utils.ZLog;

public class SDKPay extends ExtendPay implements ActivityLifeCycle {

	private OnPayListener _listener;
	/**
	 * -1 means no product is chosen, and pay stops on it.
	 */
	private int payid = -1;
	/**
	 * True while an HMS login request is in flight, so login() does not start a second one.
	 */
	private Boolean isLoging;
	/**
	 * Set only by a login result with retCode 0 and a user whose isAuth is 1; pay checks it.
	 */
	private Boolean isLogin;
	/**
	 * Order id made by the latest createPayReq; the pay callback passes it to cheakPay.
	 */
	private String requestId;
	/**
	 * Map keyed by request id, saved back to KeyStorage under HWPAYDATA by removeCheakPay.
	 */
	private JSONObject object;
	private ProductData product;

	@Override
	public void onInit(final OnPayListener listener) {
		_listener = listener;
		HMSAgent.connect((Activity) AppContext.getContext(), new ConnectHandler() {
			@Override
			public void onConnect(int rst) {
				ZLog.log("华为初始化：" + rst);
			}
		});
		HMSAgent.checkUpdate((Activity) AppContext.getContext(), new CheckUpdateHandler() {
			@Override
			public void onResult(int rst) {	
				ZLog.log("华为支付SDK，check app update rst:" + rst);
			}
		});
		// The float window is shown here and in onResume, and hidden in onPause.
		HMSAgent.Game.showFloatWindow((Activity) AppContext.getContext());
		isLoging = false;
		isLogin = false;
		login();
		// A missing stored string gives an empty object; on a JSONException the field keeps its
		// prior value.
		String jsonData = KeyStorage.getString("HWPAYDATA");
		try {
			if(jsonData != null){
				object = new JSONObject(jsonData);
			}else{
				object = new JSONObject();		
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 登录
	 */
	public void login(){
		if(!isLoging){
			ZLog.log("华为开始登录，当前是否登录:"+isLoging);
			HMSAgent.Game.login(new LoginHandler() {
				@Override
				public void onResult(int retCode, GameUserData user) {
					if (retCode == 0&&user!=null){
						Log.i("KengSDK", "华为登录onResult: retCode=" + retCode +
								"  user=" + user.getDisplayName() + "|" + user.getPlayerId() + "|" + user.getIsAuth() + "|" + user.getPlayerLevel());
						isLoging = false;
						// With retCode 0 but isAuth not 1, isLoging clears while isLogin stays
						// false, so the next pay starts login again.
						if (user.getIsAuth() ==1){
							isLogin = true;
						}
					}else {
						ZLog.log("华为登录onResult: retCode=" + retCode);
						// Only 7012 and 7004 get a toast; other failure codes are just logged.
						if(retCode == 7012){
							AppContext.showLongToast("请登录华为账号后进行支付！");
						}else if(retCode == 7004){
							AppContext.showLongToast("已取消登录！");
						}
						isLoging = false;
					}
				}

				@Override
				public void onChange() {
					ZLog.log("华为登录login changed!");
					// A changed account starts a fresh login; isLoging still blocks it while a
					// request is in flight.
					login();
				}
			}, 1);
			// Set right after the request is issued, so repeated login() calls are ignored until
			// the handler resets it.
			isLoging = true;
		}else{
			ZLog.log("华为登录begin :"+isLoging);
		}
	}
	/**
	 * 支付请求
	 */
	@Override
	public void pay(int pid) {

		payid = pid;

		//登录才能进行支付
		if(!isLogin){
			login();
			return;
		}
		if (payid == -1) {
			return;
		}
		// Must be set before createPayReq, which reads price, name and description from this
		// field.
		product = PayHandler.getInstance().payCodes.getProductData(payid);
		if (product == null) {
			ZLog.error("计费点信息获取失败，暂无法支付！");
			return;
		}

		PayReq payReq = createPayReq(payid);
		// The order is sent to the game server before HMS pay starts.
		ServerApi.client(payReq.requestId, payid, product.getName(), 0, null);
		ZLog.log("华为订单信息："+payReq.requestId+"--"+payid+"--"+product.getName());
		HMSAgent.Pay.pay(payReq, new com.huawei.android.hms.agent.pay.handler.PayHandler() {
			@Override
			public void onResult(int retCode, PayResultInfo payInfo) {
				if (retCode == 0&&payInfo != null) {
					boolean checkRst = PaySignUtil.checkSign(payInfo, AppContext.getMetaDataKey("HW_PAY_GK"));
					ZLog.log("华为支付onResult: pay success and checksign=" + checkRst);
					// The reward is not granted here; only cheakPay reports success after a signed
					// order query.
					cheakPay(payid,requestId,false);
				}else if(retCode == -1005||retCode == 30002||retCode == 30005){
					cheakPay(payid,requestId,false);	
				} else {
					ZLog.log("华为支付onResult: pay fail=" + retCode);
					call(false, payid);
				}
			}
		});
	}
	/**
	 * 订单检测成功移除
	 */
	public void removeCheakPay(String reqId) {
		ZLog.log("华为移除订单"+reqId);
		object.remove(reqId);
		KeyStorage.updateKey("HWPAYDATA", object.toString());
	}
	/**
	 * 支付订单检测
	 */
	public void cheakPay(final int pay,final String reqId,final Boolean isCallPayError){
		// The query carries the current time in milliseconds and is RSA-signed with HW_PAY_SK over
		// all the fields set above.
		OrderRequest or = new OrderRequest();
		ZLog.log("华为订单检测开始，当前订单号："+reqId);
		or.setRequestId(reqId);
		or.setTime(String.valueOf(System.currentTimeMillis()));
		or.setKeyType("1");
		or.setMerchantId(AppContext.getMetaDataKey("HW_CP_ID"));
		or.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(or), AppContext.getMetaDataKey("HW_PAY_SK"));
		HMSAgent.Pay.getOrderDetail(or, new GetOrderHandler() {
			@Override
			public void onResult(int retCode, OrderResult checkPayResult) {
				ZLog.log("华为订单检测: requId="+ reqId+"  retCode=" + retCode);
				if(retCode == 0&&checkPayResult!=null){
					boolean checkRst = PaySignUtil.checkSign(checkPayResult, AppContext.getMetaDataKey("HW_PAY_GK"));
					ZLog.log("华为订单检测: requId="+ checkPayResult.getRequestId()+"onResult: checkPay success and checksign=" + checkRst);
					// With a bad signature nothing is reported and the entry stays.
					if (checkRst) {
						call(true, pay);
						removeCheakPay(reqId);
					}
				}else if(retCode == 30012||retCode == 30013||retCode == 30002){
					ZLog.log("华为订单检测: requId="+ reqId+"支付查询结果：订单还未处理完，过段时间再次查询。如30分钟后再次查询");
					if(isCallPayError){
						AppContext.showLongToast("订单还未处理完，道具无法到账，可重启应用重新查询订单。");
					}
				}else if(retCode == 30005){
					ZLog.log("华为订单检测: requId="+ reqId+"支付查询结果：网络问题导致失败，请查询前确保网络是连接的");
					if(isCallPayError){
						AppContext.showLongToast("网络问题导致失败，道具无法到账，可重启应用重新查询订单。");
					}
				}else{
					ZLog.log("华为订单检测: requId="+ reqId+" fail=" + retCode);
					removeCheakPay(reqId);
				}
			}
		});
	}
	/**
	 * The context must be an Activity; the listener runs on its UI thread.
	 */
	public void call(final Boolean bool, final int id) {
		((Activity)AppContext.getContext()).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ZLog.warring("华为支付结果："+String.valueOf(bool)); 
				LifecycleManager.getInstance().mPayListener.onPostPay(bool,id);
			}
		});
	}
	
	private PayReq createPayReq(int pid) {
		PayReq payReq = new PayReq();
		requestId = OrderManager.getOrderID();
		// Locale.CHINA keeps '.' as the decimal mark, so a price of 6.0 becomes "6.00" and 0.5
		// becomes "0.50".
		String amount =  String.format(Locale.CHINA, "%.2f", product.getPrice());
		payReq.productName = product.getName();
		payReq.productDesc = product.getDesc();
		payReq.merchantId = AppContext.getMetaDataKey("HW_CP_ID");
		payReq.applicationID = AppContext.getMetaDataKey("HW_APP_ID");
		payReq.amount = amount;
		// Test pay charges "0.01", while the log below still prints the formatted price.
		if (KengSDK.getInstance().isTestPay()) {
			payReq.amount = "0.01";
		}
		ZLog.log("输出当前支付金额："+amount);
		ZLog.log("输出当前商品名称："+product.getName());
		ZLog.log("输出当前商品描述："+product.getDesc());
		payReq.requestId = requestId;
		payReq.country = "CN";
		payReq.currency = "CNY";
		payReq.sdkChannel=3;
		payReq.urlVer = "2";
		payReq.merchantName = AppContext.getMetaDataKey("HW_USER_NAME");
		payReq.serviceCatalog = "X6";
		payReq.extReserved = "none";
		// Callback URL is ServerApi.API + "api/order/huawei_" + the KENG_APPID meta value.
		payReq.url = ServerApi.API+"api/order/huawei_"+AppContext.getMetaDataKey("KENG_APPID");
		// Signed last, over the fields already set; changing any field after this would break the
		// signature.
		payReq.sign = PaySignUtil.calculateSignString(payReq, AppContext.getMetaDataKey("HW_PAY_SK"));
		ZLog.log("华为支付输出回调地址："+payReq.url);
		return payReq;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onPause() {
		// Hidden while paused and shown again in onResume.
		HMSAgent.Game.hideFloatWindow((Activity) AppContext.getContext());
		ZLog.log("华为onPause");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onResume() {
		HMSAgent.Game.showFloatWindow((Activity) AppContext.getContext());
		ZLog.log("华为onResume");
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
	}

	@Override
	public Boolean onExit() {
		return false;
	}

	@Override
	public Boolean onOpenMoreGame() {
		return false;
	}

	@Override
	public Boolean onLogin() {
		return null;
	}
}
