package sdk.core.feature.splash;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import ad.sdk.base.AppContext;
import ad.sdk.core.StartAdManager;
import ad.sdk.listener.AdResultListener;

/**
 * 闪屏：显示上次启动保存的k_start.png（3秒或点击后关闭），再播放AD_START_CLASS启动广告
 */
public class SplashManager {

	private static final int SHOW_TIME = 3000;
	private static SplashManager mSplashManager;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ImageView mStartView;
	private Activity mActivity;

	public static SplashManager getInstance() {
		if (mSplashManager == null) {
			mSplashManager = new SplashManager();
		}
		return mSplashManager;
	}

	public void initSplashActivity(final Activity pActivity) {
		mActivity = pActivity;
		// 获取下次启动的图片
		StartAdManager.getInstance().init();
		// 活动设置好内容视图后再显示
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				showStart();
			}
		});
	}

	private final Runnable mCloseTask = new Runnable() {
		@Override
		public void run() {
			closeStart();
		}
	};

	// 显示保存的启动图片
	private void showStart() {
		File file = new File(mActivity.getFilesDir(), "k_start.png");
		Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
		if (bitmap == null) {
			startOtherAd();
			return;
		}
		Log.i("KengSDK", "显示启动图片");
		mStartView = new ImageView(mActivity);
		mStartView.setTag("k_start");
		mStartView.setScaleType(ImageView.ScaleType.FIT_XY);
		mStartView.setImageBitmap(bitmap);
		mStartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.removeCallbacks(mCloseTask);
				closeStart();
			}
		});
		mActivity.addContentView(mStartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mHandler.postDelayed(mCloseTask, SHOW_TIME);
	}

	private void closeStart() {
		if (mStartView != null) {
			((ViewGroup) mStartView.getParent()).removeView(mStartView);
			mStartView = null;
		}
		startOtherAd();
	}

	// 播放第三方启动广告
	private void startOtherAd() {
		if (AppContext.getMetaDataKey(mActivity, "AD_START_CLASS") == null) {
			return;
		}
		StartAdManager.getInstance().resultOtherAd(AppContext.getMetaDataKey(mActivity, "AD_CHANNEL"),
				new AdResultListener() {
					@Override
					public void onSuccessful() {
						Log.i("KengSDK", "启动广告结束");
					}

					@Override
					public void onFailure() {
						Log.i("KengSDK", "启动广告失败");
					}
				});
	}

	public void onResume(Activity pActivity) {
		Log.i("KengSDK", "SplashManager onResume");
	}

	public void onPause(Activity pActivity) {
		Log.i("KengSDK", "SplashManager onPause");
	}
}
