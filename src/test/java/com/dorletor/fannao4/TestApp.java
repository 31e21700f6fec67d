package com.dorletor.fannao4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.KengBackend;

/** Shared test helpers: the backend stand-in, the app's start as Android joins it, the looper. */
public final class TestApp {
	private static KengBackend backend;

	/** the Keng backend stand-in on a free port, started once; meta-data KENG_SERVER points at it */
	public static KengBackend backend() {
		if (backend == null) {
			try {
				backend = KengBackend.start(0, "stubs/backend/data");
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		setMetaData("KENG_SERVER", backend.address);
		return backend;
	}

	/** the backend's requests from index "from" on */
	public static List<String> requestsSince(int from) {
		synchronized (backend().requests) {
			return new ArrayList<>(backend().requests.subList(from, backend().requests.size()));
		}
	}

	/** starts AppActivity as Android does: create, start, resume, visible */
	public static ActivityController<AppActivity> start() {
		backend();
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	/** ends the app; KengSDK.destroy posts System.exit 500 ms later, so never move the clock after this */
	public static void stop(ActivityController<AppActivity> controller) {
		controller.pause().stop().destroy();
	}

	/** runs the main looper until cond holds (HTTP answers come from other threads); fails after 10 s */
	public static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** moves the main looper's clock along, running what falls due */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** sets (or with null removes) an application meta-data value, as a manifest would hold it */
	public static void setMetaData(String key, String value) {
		Application app = RuntimeEnvironment.getApplication();
		android.os.Bundle metaData = shadowOf(app.getPackageManager())
				.getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		if (value == null) {
			metaData.remove(key);
		} else {
			metaData.putString(key, value);
		}
	}
}
