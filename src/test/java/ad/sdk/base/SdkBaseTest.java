package ad.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorletor.fannao4.TestApp;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkBaseTest {

	@Test
	public void clientUrlNeedsServerAppKeyAndChannel() {
		String server = TestApp.backend().address;
		SdkBase.init(AppContext.getContext());
		assertTrue(SdkBase.getClientURL(new AsyncHttpClient(), "getConfig")
				.startsWith(server + "sdk/getConfig?appKey=fannao4huawei0001&channel=huawei&deviceId="));
		for (String key : new String[] {"KENG_SERVER", "KENG_APPKEY", "KENG_CHANNEL"}) {
			String value = AppContext.getMetaDataKey(key);
			TestApp.setMetaData(key, null);
			assertEquals(key, "error", SdkBase.getClientURL(new AsyncHttpClient(), "getConfig"));
			TestApp.setMetaData(key, value);
		}
	}

	@Test
	public void requestTaskReportsAnIncompleteManifestAndAFailedRequest() {
		SdkBase.init(AppContext.getContext());
		TestApp.backend();
		final List<String> errors = new ArrayList<>();
		RequestListener listener = new RequestListener() {
			public void onComplete(RequestTask task) {
				errors.add("complete");
			}

			public void onImageComplete(RequestTask task) {
				errors.add("image");
			}

			public void onError(RequestTask task, String errorMsg) {
				errors.add(errorMsg);
			}
		};
		new RequestTask(null).load("noSuchCall", listener);
		TestApp.waitFor(() -> !errors.isEmpty());
		assertEquals("网络请求失败：404", errors.get(0));

		TestApp.setMetaData("KENG_SERVER", null);
		new RequestTask(null).load("getBeginAd", listener);
		assertEquals("AndroidManfest配置信息不完整", errors.get(1));
	}
}
