package ad.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import ad.sdk.base.KeyStorage;
import ad.sdk.listener.AdResultListener;
import com.dorletor.fannao4.AppActivity;
import com.dorletor.fannao4.TestApp;

@RunWith(RobolectricTestRunner.class)
public class StartAdManagerTest {

	private static File startPicture() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "k_start.png");
	}

	private static View splash(ActivityController<AppActivity> app) {
		return app.get().getWindow().getDecorView().findViewWithTag("k_start");
	}

	@Test
	public void startPictureIsFetchedAndShownAtTheNextLaunch() throws Exception {
		Field single = StartAdManager.class.getDeclaredField("mStartAdManager");
		single.setAccessible(true);
		single.set(null, null); // 单例跨测试保留，重新获取
		int from = TestApp.backend().requests.size();
		ActivityController<AppActivity> first = TestApp.start();
		assertNull(splash(first));
		TestApp.waitFor(() -> KeyStorage.getString("k_start_json") != null);
		assertTrue(KeyStorage.getString("k_start_json").contains("ipeak"));
		assertTrue(startPicture().length() > 0);
		assertTrue(TestApp.requestsSince(from).stream().anyMatch(r -> r.startsWith("sdk/getBeginAd?")));
		StartAdManager.getInstance().guideData();
		TestApp.waitFor(() -> KeyStorage.getString("k_guide") != null);
		assertTrue(KeyStorage.getString("k_guide").contains("page1"));
		TestApp.stop(first);

		ActivityController<AppActivity> next = TestApp.start();
		View picture = splash(next);
		assertNotNull(picture);
		picture.performClick();
		assertNull(splash(next));
		TestApp.stop(next);
	}

	@Test
	public void pictureClosesAfterThreeSecondsThenTheStartAdRuns() throws Exception {
		try (FileOutputStream out = new FileOutputStream(startPicture())) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ActivityController<AppActivity> app = TestApp.start();
		TestApp.idleFor(2900);
		assertNotNull(splash(app));
		TestApp.idleFor(100);
		assertNull(splash(app));
		TestApp.idleFor(3000);
		assertTrue(ShadowLog.getLogsForTag("KengSDK").stream().anyMatch(l -> l.msg.equals("启动广告结束")));
		TestApp.stop(app);
	}

	@Test
	public void resultOtherAdReportsSuccessAndFailure() {
		ActivityController<AppActivity> app = TestApp.start();
		StringBuilder result = new StringBuilder();
		AdResultListener listener = new AdResultListener() {
			public void onSuccessful() {
				result.append("ok ");
			}

			public void onFailure() {
				result.append("fail ");
			}
		};
		StartAdManager.getInstance().resultOtherAd("placeholder", listener);
		TestApp.idleFor(3000);
		TestApp.setMetaData("AD_START_CLASS", "adnet.Missing");
		StartAdManager.getInstance().resultOtherAd("placeholder", listener);
		TestApp.setMetaData("AD_START_CLASS", null);
		StartAdManager.getInstance().resultOtherAd("placeholder", listener);
		assertEquals("ok fail fail ", result.toString());
		TestApp.stop(app);
	}
}
