package ad.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import ad.sdk.base.KeyStorage;
import com.dorletor.fannao4.AppActivity;
import com.dorletor.fannao4.TestApp;
import rentebex.ipk.service.ResearchRoomServiceTest;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementManagerTest {

	/** starts the app, waits for the online config and moves the clock to 2.5 s after the start */
	private static ActivityController<AppActivity> startAndWait() {
		long started = SystemClock.uptimeMillis();
		ActivityController<AppActivity> app = TestApp.start();
		TestApp.waitFor(() -> KeyStorage.getString("announcement") != null);
		TestApp.idleFor(started + 1990 - SystemClock.uptimeMillis());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		TestApp.idleFor(510);
		return app;
	}

	@Test
	public void announcementOpensAtStartAndShareSendsText() {
		ActivityController<AppActivity> app = startAndWait();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("欢迎来到烦恼4！新版本已上线。", shadowOf(dialog).getMessage().toString());
		assertEquals(1, ShadowAlertDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count()); // once, though asked at 2 s and 2.5 s

		AnnouncementManager.getInstance().share("com.dorletor.fannao4", "烦恼4", "一起来玩", "http://cdn.example/icon.png", "http://home.example");
		Intent chooser = shadowOf(app.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("烦恼4", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("一起来玩 http://home.example", send.getStringExtra(Intent.EXTRA_TEXT));
		TestApp.stop(app);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void reviewModeShowsNoAnnouncementNorResearchRoom() {
		TestApp.setMetaData("is_review_forever", "open");
		ActivityController<AppActivity> app = startAndWait();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(ResearchRoomServiceTest.entry(app.get()));
		TestApp.stop(app);
	}

	@Test
	public void ruleDisablesAnnouncementAtStart() {
		TestApp.setMetaData("is_DisableAnnouncementStartShow", "open");
		ActivityController<AppActivity> app = startAndWait();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		AnnouncementManager.getInstance().openAnnouncement(); // still opens on request
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		TestApp.stop(app);
	}

	@Test
	public void reviewModeFromOnlineConfigOrRule() {
		KeyStorage.updateKey("online", "{\"is_review\":\"true\"}");
		assertTrue(OnlineConfig.isReview());
		KeyStorage.updateKey("online", "{\"is_review\":\"false\"}");
		assertFalse(OnlineConfig.isReview());
		TestApp.setMetaData("is_review_forever", "open");
		assertTrue(OnlineConfig.isReview());
		OnlineConfig.destroy();
	}
}
