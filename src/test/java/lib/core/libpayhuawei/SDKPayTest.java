package lib.core.libpayhuawei;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorletor.fannao4.AppActivity;
import com.dorletor.fannao4.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ad.sdk.core.LifecycleManager;
import game.sdk.pay.ChannelManager;
import rentebex.ipk.agent.activity.PayActivity;

import static com.dorletor.libpayhuawei.SDKPayTest.gameGot;
import static com.dorletor.libpayhuawei.SDKPayTest.started;

/** Job 10 through the rentebex modules: PAY_CLASS names this ExtendPay (ModuleHub), APP_INIT_CLASS SDKInit (GameApplication). */
@RunWith(RobolectricTestRunner.class)
public class SDKPayTest {
	private ActivityController<AppActivity> app;

	@After
	public void stop() {
		if (app != null) {
			TestApp.stop(app);
		}
	}

	@Test
	public void payGoesThroughModuleHubToHuaweiAndItsFailureReachesTheGame() throws Exception {
		TestApp.setMetaData("PAY_CLASS", "lib.core.libpayhuawei.SDKPay");
		TestApp.setMetaData("APP_INIT_CLASS", "lib.core.libpayhuawei.SDKInit");
		try {
			RuntimeEnvironment.getApplication().onCreate();
			assertTrue(ShadowLog.getLogsForTag("KengSDK").stream().anyMatch(l -> l.msg.equals("华为支付初始化")));
			app = TestApp.start();
			int from = TestApp.backend().requests.size();
			ChannelManager.getObjectPayCode("Oppo", 1).put("amount", "650");
			LifecycleManager.getInstance().pay(1);
			assertNull(started(PayActivity.class));
			assertTrue(ShadowLog.getLogsForTag("HMSAgent").stream().anyMatch(l -> l.msg.contains(" 钻石x60 6.50 ")));
			TestApp.waitFor(() -> gameGot("1,false"));
			TestApp.waitFor(() -> TestApp.requestsSince(from).stream()
					.anyMatch(r -> r.startsWith("api/order/client?") && r.contains("payId=1")));
		} finally {
			TestApp.setMetaData("PAY_CLASS", "com.dorletor.libpayhuawei.SDKPay");
			TestApp.setMetaData("APP_INIT_CLASS", null);
		}
	}
}
