package game.sdk.ad.monitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.dorletor.fannao4.AppActivity;
import com.dorletor.fannao4.TestApp;

@RunWith(RobolectricTestRunner.class)
public class AdMonitorTest {

	@Test
	public void pushActionReachesTheMonitorWithItsThreeParameters() {
		ActivityController<AppActivity> app = TestApp.start();
		int from = TestApp.backend().requests.size();
		AdMonitor.pushAction("placeholder", AdMonitor.AD, AdEventType.CLICK);
		TestApp.waitFor(() -> TestApp.requestsSince(from).stream().anyMatch(r -> r.startsWith("sdkAd/monitor?")
				&& r.endsWith("&adPlatformKey=placeholder&adType=insertScreen&action=click")));
		TestApp.stop(app);
	}
}
