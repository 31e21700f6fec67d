package ad.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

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
import app.ads.core.AdActivity;
import app.ads.core.AdListener;
import app.ads.core.AdSlot;
import app.ads.core.NativeAdData;
import com.dorletor.fannao4.AppActivity;
import com.dorletor.fannao4.TestApp;
import rentebex.ipk.service.VideoAdService;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	private ActivityController<AppActivity> app;

	@After
	public void tearDown() {
		VideoAdService.setEnble(true);
		VideoAdService.setCannelListener(null);
		TestApp.setMetaData("is_review_forever", null);
		if (app != null) {
			TestApp.stop(app);
		}
	}

	/** the app started, its ad config fetched, no activity waiting to be opened */
	private void startWithAdConfig() {
		app = TestApp.start();
		TestApp.waitFor(() -> KeyStorage.getString("adConfig") != null);
		while (nextStarted() != null) {
		}
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static ActivityController<AdActivity> openAdActivity() {
		Intent intent = nextStarted();
		assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(AdActivity.class, intent).setup();
	}

	private static boolean gameGot(String text) {
		return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().anyMatch(l -> l.msg.contains(text));
	}

	@Test
	public void interstitialShowsOnEveryIntervalCallThroughAdActivity() {
		startWithAdConfig();
		Events events = new Events();
		AdSlot slot = new AdSlot();
		AdManager.getInstance().initAD(slot, slot, events);
		AdManager.getInstance().showInterstitial("pos1");
		AdManager.getInstance().showInterstitial("pos1");
		assertNull(nextStarted());
		AdManager.getInstance().showInterstitial("pos1");
		ActivityController<AdActivity> ad = openAdActivity();
		assertEquals(1, ad.get().getLayout().getChildCount());
		View close = ad.get().findViewById(AppContext.getIdByName(ad.get(), "id", "ad_close"));
		assertEquals(View.VISIBLE, close.getVisibility());
		assertTrue(events.list.contains("show"));
		close.performClick();
		assertTrue(ad.get().isFinishing());
		ad.pause().stop().destroy();
		assertTrue(events.list.contains("dismissed"));
		AdManager.getInstance().showInterstitial("pos1");
		AdManager.getInstance().showInterstitial("pos1");
		assertNull(nextStarted());
		AdManager.getInstance().showInterstitial("pos1");
		assertNotNull(nextStarted());
	}

	@Test
	public void nativeOnlyPositionAndReviewModeShowNothing() {
		startWithAdConfig();
		AdManager.getInstance().showInterstitial("native1");
		assertNull(nextStarted());
		TestApp.setMetaData("is_review_forever", "open");
		for (int i = 0; i < 3; i++) {
			AdManager.getInstance().showInterstitial("pos1");
		}
		assertNull(nextStarted());
	}

	@Test
	public void nativeAdDataReachesTheListenerAndIsClickedAndClosed() {
		startWithAdConfig();
		Events events = new Events();
		AdSlot slot = new AdSlot();
		AdManager.getInstance().initAD(slot, slot, events);
		List<NativeAdData> data = new ArrayList<>();
		AdManager.getInstance().setNativeDataListener(data::add);
		AdManager.getInstance().showInterstitial("native1", true);
		assertEquals(1, data.size());
		assertEquals("placeholder", data.get(0).adName);
		assertTrue(events.list.contains("show"));
		AdManager.getInstance().clickNativeAd();
		assertTrue(events.list.contains("click"));
		events.list.clear();
		AdManager.getInstance().closeNativeAd();
		assertEquals(List.of("dismissed", "request"), events.list);
		AdManager.getInstance().clickNativeAd();
		assertFalse(events.list.contains("click"));
	}

	@Test
	public void bannerShowsMovesAndCloses() {
		app = TestApp.start();
		AdManager.getInstance().showBannerAd();
		View banner = app.get().getWindow().getDecorView().findViewWithTag("placeholder_banner");
		assertNotNull(banner);
		AdManager.getInstance().setBannerAdGravity(Gravity.LEFT, 100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Gravity.LEFT, ((RelativeLayout) banner.getParent()).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals(100, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).topMargin);
		AdManager.getInstance().closeBannerAd();
		assertNull(app.get().getWindow().getDecorView().findViewWithTag("placeholder_banner"));
	}

	@Test
	public void videoRewardReachesTheGame() {
		app = TestApp.start();
		AdManager.getInstance().showVideoAd();
		openAdActivity();
		TestApp.idleFor(5000);
		assertTrue(gameGot("videoAdCallBack") && gameGot("true"));
	}

	@Test
	public void closedVideoCancelsAndDisabledVideoGivesNoReward() {
		app = TestApp.start();
		boolean[] cancelled = {false};
		AdManager.getInstance().setAdRewardCannelListener(() -> cancelled[0] = true);
		AdManager.getInstance().showVideoAd();
		ActivityController<AdActivity> ad = openAdActivity();
		TestApp.idleFor(4000);
		ad.get().findViewById(AppContext.getIdByName(ad.get(), "id", "ad_close")).performClick();
		ad.pause().stop().destroy();
		assertTrue(cancelled[0]);
		AdManager.getInstance().setVideoWindowEnble(false);
		AdManager.getInstance().showVideoAd();
		openAdActivity();
		TestApp.idleFor(6000);
		assertFalse(gameGot("videoAdCallBack"));
	}

	static class Events implements AdListener {
		final List<String> list = new ArrayList<>();

		public void onError(String error) {
			list.add("error");
		}

		public void onDataResuest() {
			list.add("request");
		}

		public void onShow() {
			list.add("show");
		}

		public void onDismissed() {
			list.add("dismissed");
		}

		public void onClick() {
			list.add("click");
		}

		public void onActive() {
			list.add("active");
		}

		public void onDownload() {
			list.add("download");
		}
	}
}
