/*
 * Hosts ad views in a full-screen activity that is driven through static members. onCreate
 * publishes the instance in currentActivity, and onDestroy clears it. pushView adds views to that
 * live instance's ad_view layout and reveals the ad_close button, either at once or after the
 * delay set by outShowCloseBtn. So outShowCloseBtn and listener should be called before pushView,
 * and pushView only after the activity is created. The registered listener gets onDismissed when
 * the activity is destroyed.
 */
package app.ads.core;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import ad.sdk.base.AppContext;

public class AdActivity extends Activity {
	// 显示广告的Activity
	// 广告视图容器
	public static AdActivity currentActivity;
	private static AdListener _listener;
	private static int _time = 0;

	// 设置广告视图容器获取关闭按钮,time s后显示
	public static void outShowCloseBtn(int time) {
		// Seconds are turned into milliseconds for postDelayed, so 3 becomes 3000. The value
		// applies only to the next pushView.
		_time = time * 1000;
	}

	public static void pushView(View view) {
		pushView(view, null);
	}

	public static void listener(AdListener _adListener) {
		_listener = _adListener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Super is not called, so the base Activity key handling is skipped.
		return false;
	}

	// 将广告视图添加到对于容器
	public static void pushView(View view, RelativeLayout.LayoutParams layout) {
		// Before onCreate has run, or after onDestroy, the view is dropped and only a log line is
		// written.
		if (currentActivity != null && currentActivity.getLayout() != null) {
			if (layout != null) {
				currentActivity.getLayout().addView(view, layout);
			} else {
				currentActivity.getLayout().addView(view);
			}

			if (_time == 0) {
				currentActivity.findViewById(AppContext
						.getIdByName(currentActivity, "id", "ad_close"))
						.setVisibility(View.VISIBLE);
			} else {
				// The Handler binds to the calling thread's looper, so this needs a looper thread.
				// currentActivity is checked again because the activity may be destroyed before
				// the delay ends.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						if (currentActivity != null) {
							currentActivity.findViewById(AppContext
									.getIdByName(currentActivity, "id",
											"ad_close"))
									.setVisibility(View.VISIBLE);
						}
					}
				}, _time);
			}
			// Resets the delay so that a later push shows the close button at once unless
			// outShowCloseBtn is called again.
			_time = 0;
		} else {
			Log.i("KengSDK", "AdActivity show error，activity or layout is null!");
		}
	}

	/**
	 * Once set by onResumeClose, the activity finishes the next time it resumes.
	 */
	public Boolean isResumeClose = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideBottomUIMenu();
		// Lets the static pushView reach this instance.
		currentActivity = AdActivity.this;
		setContentView(AppContext.getIdByName(this, "layout", "keng_ad_activity"));
		findViewById(AppContext.getIdByName(this, "id", "ad_close")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public RelativeLayout getLayout() {
		return (RelativeLayout) findViewById(AppContext.getIdByName(this, "id",
				"ad_view"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isResumeClose) {
			finish();
		}

	}

	public void onResumeClose() {
		isResumeClose = true;
		Log.i("KengSDK", "onResumeClose");
	}

	@Override
	protected void onDestroy() {
		// onDismissed fires once per destroy. The listener is then cleared, so the next ad must
		// register its own.
		if (_listener != null) {
			_listener.onDismissed();
		}
		_listener = null;
		getLayout().removeAllViews();
		currentActivity = null;
		super.onDestroy();

	}

	protected void hideBottomUIMenu() {
		// 隐藏虚拟按键，并且全屏
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower
			// api
			View v = getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
		} else if (Build.VERSION.SDK_INT >= 19) {
			// for new api versions.
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Re-applies the hidden bars whenever focus returns.
		if (hasFocus) {
			hideBottomUIMenu();
		}
	}
}
