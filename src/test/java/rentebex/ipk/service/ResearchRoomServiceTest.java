package rentebex.ipk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ad.sdk.base.KeyStorage;
import com.dorletor.fannao4.AppActivity;
import com.dorletor.fannao4.TestApp;

@RunWith(RobolectricTestRunner.class)
public class ResearchRoomServiceTest {

	/** the research room entry on the activity's content, or null */
	public static Button entry(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			if (child instanceof Button && "研究室".equals(((Button) child).getText().toString())) {
				return (Button) child;
			}
		}
		return null;
	}

	/** the url of the web view dialog opened last */
	private static String webUrl() {
		ViewGroup frame = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		return shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl();
	}

	@Test
	public void entryFollowsLifecycleAndOpensHomePage() {
		KeyStorage.updateKey("KENG_URL", TestApp.backend().address + "notice");
		ActivityController<AppActivity> app = TestApp.start();
		assertEquals(TestApp.backend().address + "notice", webUrl());
		TestApp.waitFor(() -> KeyStorage.getString("buttons") != null);
		TestApp.idleFor(2000);
		Button entry = entry(app.get());
		assertEquals(View.VISIBLE, entry.getVisibility());
		entry.performClick();
		assertEquals(TestApp.backend().address + "home", webUrl());

		app.pause();
		assertEquals(View.GONE, entry.getVisibility());
		app.resume();
		assertEquals(View.VISIBLE, entry.getVisibility());
		TestApp.stop(app);
		assertNull(entry.getParent());
	}

	@Test
	public void onlineSwitchDisablesEntry() {
		ActivityController<AppActivity> app = TestApp.start();
		TestApp.waitFor(() -> KeyStorage.getString("buttons") != null);
		KeyStorage.updateKey("online", "{\"home_suspension_disable\":\"true\"}");
		TestApp.idleFor(2000);
		assertNull(entry(app.get()));
		TestApp.stop(app);
	}
}
