package rentebex.ipk.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

	@After
	public void off() {
		DebugLog.isDebug = false;
	}

	@Test
	public void markerFileOnExternalStorageTurnsLoggingOn() throws Exception {
		DebugLog.init();
		assertFalse(DebugLog.isDebug);
		DebugLog.logAd("hidden");
		assertTrue(ShadowLog.getLogsForTag(DebugLog.TAG).isEmpty());

		File dir = Environment.getExternalStorageDirectory();
		dir.mkdirs();
		assertTrue(new File(dir, "android.rentebex.debug.test").createNewFile());
		DebugLog.init();
		assertTrue(DebugLog.isDebug);
		DebugLog.logAd("shown");
		assertEquals("广告|shown", ShadowLog.getLogsForTag(DebugLog.TAG).get(0).msg);
	}
}
