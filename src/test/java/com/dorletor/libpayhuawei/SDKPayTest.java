package com.dorletor.libpayhuawei;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.dorletor.fannao4.AppActivity;
import com.dorletor.fannao4.TestApp;
import com.huawei.android.hms.agent.HMSAgent;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ad.sdk.base.AppContext;
import ad.sdk.base.KeyStorage;
import ad.sdk.core.LifecycleManager;
import game.sdk.pay.ChannelManager;
import game.sdk.pay.OrderManager;
import rentebex.ipk.agent.activity.PayActivity;

/** Job 10: pay through the Huawei PayChannel (PAY_CLASS of the manifest) and PayActivity. */
@RunWith(RobolectricTestRunner.class)
public class SDKPayTest {
	private ActivityController<AppActivity> app;

	@After
	public void stop() {
		if (app != null) {
			TestApp.stop(app);
		}
	}

	/** the last started activity of that class (the others the app started are passed over), or null */
	public static Intent started(Class<? extends Activity> cls) {
		Intent found = null;
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
				found = i;
			}
		}
		return found;
	}

	/** whether the game's payCallBack got a text holding "args" */
	public static boolean gameGot(String args) {
		return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
				.anyMatch(l -> l.msg.contains("payCallBack") && l.msg.contains(args));
	}

	/** the PayActivity that pay(payId) opened, built */
	static PayActivity payActivity(int payId) {
		LifecycleManager.getInstance().pay(payId);
		Intent intent = started(PayActivity.class);
		assertNotNull("PayActivity started", intent);
		return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
	}

	static void click(Activity activity, String id) {
		activity.findViewById(AppContext.getIdByName(activity, "id", id)).performClick();
	}

	@Test
	public void confirmedPayGoesToHuaweiIsRecordedReportedAndItsFailureReachesTheGame() throws Exception {
		app = TestApp.start();
		int from = TestApp.backend().requests.size();
		PayActivity pay = payActivity(1);
		String shown = ((TextView) pay.findViewById(AppContext.getIdByName(pay, "id", "txtShow"))).getText().toString();
		assertTrue(shown, shown.contains("钻石x60") && shown.contains("6.00"));
		assertFalse(gameGot("1,"));

		click(pay, "keng_enter");
		TestApp.waitFor(() -> gameGot("1,false"));
		TestApp.waitFor(() -> TestApp.requestsSince(from).stream().anyMatch(r -> r.startsWith("api/order/client?")));
		String report = TestApp.requestsSince(from).stream().filter(r -> r.startsWith("api/order/client?")).findFirst().get();
		String orderId = Uri.parse("http://x/" + report).getQueryParameter("orderId");
		assertTrue(report, report.contains("payId=1"));
		assertTrue(ShadowLog.getLogsForTag("HMSAgent").stream().anyMatch(l -> l.msg.startsWith("pay " + orderId)));
		JSONArray orders = new JSONArray(KeyStorage.getString("KENG_ORDERS"));
		assertTrue(orders.toString(), orders.length() == 1 && orders.getJSONObject(0).getString("orderId").equals(orderId)
				&& orders.getJSONObject(0).getInt("state") == OrderManager.FAILED);
	}

	@Test
	public void aPriceWithFenIsAskedInFull() throws Exception {
		app = TestApp.start();
		ChannelManager.getObjectPayCode("Oppo", 3).put("amount", "650");
		click(payActivity(3), "keng_enter");
		assertTrue(ShadowLog.getLogsForTag("HMSAgent").stream().anyMatch(l -> l.msg.contains(" 新手礼包 6.50 ")));
	}

	@Test
	public void cancelOnPayActivityTellsTheGameWithoutAnOrder() {
		app = TestApp.start();
		PayActivity pay = payActivity(2);
		click(pay, "keng_exit_btn");
		assertTrue(gameGot("2,false"));
		assertTrue(pay.isFinishing());
		assertNull(KeyStorage.getString("KENG_ORDERS"));
	}

	@Test
	public void aPaidAnswerWithoutAValidSignatureGivesNothingAndTheOrderWaits() {
		HMSAgent.Pay.setPaid(true);
		try {
			app = TestApp.start();
			click(payActivity(1), "keng_enter");
			TestApp.waitFor(() -> ShadowLog.getLogsForTag("KengSDK").stream()
					.anyMatch(l -> l.msg.contains("checkPay success") && l.msg.contains("checksign=false")));
			assertFalse(gameGot("1,"));
			OrderManager.init();
			assertTrue(OrderManager.hasWaiting());
		} finally {
			HMSAgent.Pay.setPaid(false);
		}
	}
}
