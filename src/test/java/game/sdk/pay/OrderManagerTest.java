package game.sdk.pay;

import static com.dorletor.libpayhuawei.SDKPayTest.gameGot;
import static com.dorletor.libpayhuawei.SDKPayTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletor.fannao4.AppActivity;
import com.dorletor.fannao4.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ad.sdk.base.AppContext;
import rentebex.ipk.agent.activity.OrderIDActivity;

/** Job 11: orders still waiting for their result open the order list at the next start. */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerTest {
	private ActivityController<AppActivity> app;

	@After
	public void stop() {
		if (app != null) {
			TestApp.stop(app);
		}
	}

	@Test
	public void aWaitingOrderOpensTheOrderListAtTheNextStart() {
		// orders left by an earlier run (before the start AppContext is the Application)
		OrderManager.pushOrderID("A1", 1, OrderManager.WAITING);
		OrderManager.pushOrderID("A2", 1, OrderManager.WAITING);
		app = TestApp.start();
		// a result marks only the newest waiting order of its pay id, then reaches the game
		ChannelManager.getOnPayListener().onPostPay(false, 1);
		assertTrue(gameGot("1,false"));

		TestApp.idleFor(2500);
		Intent intent = started(OrderIDActivity.class);
		assertNotNull(intent);
		OrderIDActivity list = Robolectric.buildActivity(OrderIDActivity.class, intent).setup().get();
		ListView listView = list.findViewById(AppContext.getIdByName(list, "id", "check_listview"));
		assertEquals(1, listView.getAdapter().getCount());
		View item = listView.getAdapter().getView(0, null, listView);
		assertEquals("A1", ((TextView) item.findViewById(AppContext.getIdByName(list, "id", "txt_orderID"))).getText().toString());
		assertEquals("钻石x60", ((TextView) item.findViewById(AppContext.getIdByName(list, "id", "txt_productName"))).getText().toString());
		list.findViewById(AppContext.getIdByName(list, "id", "btu_exit")).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void ruleDisableOrderShowKeepsTheListClosed() {
		TestApp.setMetaData("is_DisableOrderShow", "open");
		try {
			OrderManager.pushOrderID("A1", 1, OrderManager.WAITING);
			app = TestApp.start();
			TestApp.idleFor(2500);
			assertNull(started(OrderIDActivity.class));
		} finally {
			TestApp.setMetaData("is_DisableOrderShow", null);
		}
	}
}
