package com.dorletor.fannao4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import rentebex.ipk.agent.KengSDK;

/**
 * The start: runs AppActivity under Robolectric as Android would, for -Dapp.seconds (default 15),
 * printing the log. -Dapp.console=host:port connects the debug console (KengSDK.initDebug).
 * Not a test (surefire's default includes skip this name): see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
		String console = System.getProperty("app.console");
		if (console != null) {
			String[] address = console.split(":");
			KengSDK.initDebug(address[0], Integer.parseInt(address[1]), new Handler(Looper.getMainLooper(),
					msg -> {
						Log.i("AppLauncher", "debug console connected: " + msg.obj);
						return true;
					}));
		}
		long end = System.currentTimeMillis() + Long.getLong("app.seconds", 15) * 1000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			Thread.sleep(50);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				Log.i("AppLauncher", "start " + next.getComponent().getClassName());
				Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
			}
		}
		app.pause().stop().destroy();
	}
}
