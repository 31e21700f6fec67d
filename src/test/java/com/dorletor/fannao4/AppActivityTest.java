package com.dorletor.fannao4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ad.sdk.base.KeyStorage;
import ad.sdk.core.ButtonConfig;
import ad.sdk.core.OnlineConfig;
import game.sdk.pay.OnPayListener;
import game.sdk.pay.PayChannel;
import sdk.core.lifecycle.SdkLifecycle;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/** what reached the game's script engine */
	static String bridge() {
		return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
	}

	@Test
	public void startStoresOnlineConfigAndHandsRecommendListToGame() {
		int from = TestApp.backend().requests.size();
		ActivityController<AppActivity> app = TestApp.start();
		assertTrue(((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);

		TestApp.waitFor(() -> KeyStorage.getString("adConfig") != null);
		assertTrue(TestApp.requestsSince(from).stream().anyMatch(r -> r.startsWith("sdk/getConfig?appKey=fannao4huawei0001&channel=huawei&deviceId=")));
		assertEquals("欢迎来到烦恼4！新版本已上线。", KeyStorage.getString("announcement"));
		assertTrue(KeyStorage.getString("adConfig").contains("\"pos1\""));
		assertTrue(ButtonConfig.hasButton("HOME_SUSPENSION"));
		assertEquals("false", OnlineConfig.getOnlineString("is_review"));

		// the recommend list reaches the game 6 s after the answer, on a Timer thread
		TestApp.waitFor(() -> TestApp.requestsSince(from).stream().anyMatch(r -> r.startsWith("sdk/getRecommendApp?")));
		long asked = System.currentTimeMillis();
		TestApp.waitFor(() -> {
			if (System.currentTimeMillis() - asked < 5900) {
				ShadowLog.clear(); // earlier tests' timers fire before this
				return false;
			}
			return bridge().contains("getRecommendAppCallback");
		});
		assertTrue(bridge().contains("com.dorletor.fannao3"));
		assertFalse(bridge().contains("setSoundOff"));
		TestApp.stop(app);
	}

	/** a pay channel recording what reaches it */
	public static class Channel extends PayChannel implements SdkLifecycle {
		static List<String> calls = new ArrayList<>();

		public Channel(Context context, OnPayListener listener) {
			super(context, listener);
		}

		@Override protected void onInit() { calls.clear(); }
		@Override public void pay(int id) {}
		@Override public void query(int type) {}
		@Override public void destroy() { calls.add("destroy"); }
		@Override public int getPayChannel() { return 0; }
		@Override public void resume() { calls.add("resume"); }
		@Override public void pause() { calls.add("pause"); }
		@Override public void activityResult(int requestCode, int resultCode, Intent data) { calls.add("result " + requestCode); }
		@Override public void tickling(Object... ret) {}
	}

	@Test
	public void lifecycleReachesPayChannel() {
		TestApp.setMetaData("PAY_CLASS", Channel.class.getName());
		ActivityController<AppActivity> app = TestApp.start();
		app.pause().resume();
		app.get().onActivityResult(7, 0, null);
		TestApp.stop(app);
		assertEquals("[resume, pause, resume, result 7, pause, destroy]", Channel.calls.toString());
	}

	@Test
	public void lifecycleReachesSplashAndPayModule() {
		TestApp.setMetaData("PAY_CLASS", "lib.core.libpayhuawei.SDKPay");
		ActivityController<AppActivity> app = TestApp.start();
		ShadowLog.clear();
		app.pause().resume();
		TestApp.stop(app);
		String calls = ShadowLog.getLogsForTag("KengSDK").stream().map(l -> l.msg)
				.filter(m -> m.endsWith("onPause") || m.endsWith("onResume")).collect(Collectors.joining(", "));
		assertEquals("onPause, SplashManager onPause, 华为onPause, onResume, SplashManager onResume, 华为onResume, "
				+ "onPause, SplashManager onPause, 华为onPause", calls);
	}

	@Test
	public void soundOffRequestedBeforeStartReachesGame() {
		TestApp.backend();
		ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class);
		app.get().onSoundChangeRequest(0);
		app.setup();
		assertTrue(bridge().contains("setSoundOff('0')"));
		TestApp.stop(app);
	}
}
