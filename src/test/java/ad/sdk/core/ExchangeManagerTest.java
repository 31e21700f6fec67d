package ad.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ad.sdk.base.AppContext;
import app.ads.callback.ExchangeListener;
import com.dorletor.fannao4.AppActivity;
import com.dorletor.fannao4.TestApp;
import rentebex.ipk.agent.activity.ExchangeActivity;

@RunWith(RobolectricTestRunner.class)
public class ExchangeManagerTest {
	private final List<String> results = new ArrayList<>();
	private final ExchangeListener listener = new ExchangeListener() {
		@Override
		public void onFinish(int statusCode, JSONObject data) {
			results.add(statusCode + " " + data.optJSONArray("data"));
		}

		@Override
		public void onFailure(int statusCode, String msg) {
			results.add(statusCode + " " + msg);
		}
	};

	/** ExchangeManager.show as the game calls it, and the screen it opens */
	private ExchangeActivity openScreen(AppActivity game) {
		ExchangeManager.show(game, listener);
		Intent started = shadowOf(game.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(ExchangeActivity.class, started).setup().get();
	}

	private void redeemOn(ExchangeActivity screen, String code) {
		((EditText) screen.findViewById(AppContext.getIdByName(screen, "id", "a_exchange_input"))).setText(code);
		screen.findViewById(AppContext.getIdByName(screen, "id", "a_exchange_doY")).performClick();
	}

	private static List<String> redeemRequests(int from) {
		return TestApp.requestsSince(from).stream().filter(r -> r.startsWith("sdk/getProducts") || r.startsWith("sdk/exchange")).collect(Collectors.toList());
	}

	@Test
	public void codeGivesPayCodesToPayListenerAndItemsToListener() {
		ActivityController<AppActivity> app = TestApp.start();
		int from = TestApp.backend().requests.size();
		ExchangeActivity screen = openScreen(app.get());
		redeemOn(screen, "VIP888");
		TestApp.waitFor(() -> !results.isEmpty());
		assertEquals("[200 [{\"productKey\":\"gold100\",\"productName\":\"金币x100\"}]]", results.toString());
		assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().anyMatch(l -> l.msg.contains("payCallBack('1,true')")));
		List<String> requests = redeemRequests(from);
		assertEquals(2, requests.size());
		assertTrue(requests.get(0).startsWith("sdk/getProducts?appKey=") && requests.get(1).startsWith("sdk/exchange?appKey="));
		assertTrue(requests.get(0).endsWith("&code=VIP888") && requests.get(1).endsWith("&code=VIP888"));
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		TestApp.stop(app);
	}

	@Test
	public void emptyUnknownUsedCodesAndIncompleteManifestFail() {
		ActivityController<AppActivity> app = TestApp.start();
		int from = TestApp.backend().requests.size();
		ExchangeActivity screen = openScreen(app.get());
		redeemOn(screen, " ");
		assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

		redeemOn(screen, "NOSUCH");
		TestApp.waitFor(() -> results.size() == 1);
		assertEquals("504 不存在可兑换物品", results.get(0));
		assertFalse(screen.isFinishing());
		assertEquals(1, redeemRequests(from).size()); // none for the empty code

		ExchangeManager.products(app.get(), "GOLD100", listener);
		TestApp.waitFor(() -> results.size() == 2);
		ExchangeManager.products(app.get(), "GOLD100", listener);
		TestApp.waitFor(() -> results.size() == 3);
		assertTrue(results.get(1).startsWith("200 "));
		assertEquals("504 不存在可兑换物品", results.get(2));
		ExchangeManager.products(app.get(), "EMPTY", listener); // a code with no items
		TestApp.waitFor(() -> results.size() == 4);
		assertEquals("504 不存在可兑换物品", results.get(3));

		TestApp.setMetaData("KENG_APPKEY", null);
		ExchangeManager.products(app.get(), "GOLD100", listener);
		assertEquals("505 AndroidManfest配置信息不完整", results.get(4));
		TestApp.stop(app);
	}
}
