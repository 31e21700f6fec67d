/*
 * STAND-IN for the ad network's interstitial and native ad (meta-data AD_CLASS; the real network
 * SDK cannot be had). A blank placeholder: show() opens app.ads.core.AdActivity with an empty view,
 * native mode hands placeholder NativeAdData; it reports to its AdListener as a network would.
 */
package adnet;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.ads.core.AdActivity;
import app.ads.core.AdListener;
import app.ads.core.BaseAd;
import app.ads.core.NativeAdCapable;
import app.ads.core.NativeAdData;

public class PlaceholderAd extends BaseAd implements NativeAdCapable {
	private NativeAdData mNativeData;

	public PlaceholderAd(Context pContext, AdListener pListener) {
		super(pContext, pListener);
	}

	@Override
	public void show() {
		mListener.onDataResuest();
		openAdActivity(mContext, mListener, new Runnable() {
			@Override
			public void run() {
				mListener.onShow();
			}
		});
	}

	@Override
	public void initNativeAd() {
		loadNativeAd();
	}

	@Override
	public void loadNativeAd() {
		mListener.onDataResuest();
		mNativeData = new NativeAdData();
		mNativeData.title = "Placeholder";
		mNativeData.content = "placeholder ad";
		mNativeData.imagePath = ""; // 空白占位，没有图片
		mNativeData.adName = "placeholder";
	}

	@Override
	public void showNativeAd() {
		mListener.onShow();
	}

	@Override
	public NativeAdData getNativeData() {
		return mNativeData;
	}

	@Override
	public Boolean isReadyNativeAd() {
		return mNativeData != null;
	}

	@Override
	public void closeNativeAd() {
		mNativeData = null;
		mListener.onDismissed();
	}

	@Override
	public void clickNativeAd() {
		mListener.onClick();
	}

	/**
	 * 打开AdActivity，打开后放入空白占位画面并调用onOpen；AdActivity关闭时通知listener.onDismissed
	 */
	static void openAdActivity(Context pContext, final AdListener listener, final Runnable onOpen) {
		final Application app = (Application) pContext.getApplicationContext();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStarted(Activity activity) {
				if (activity instanceof AdActivity) {
					app.unregisterActivityLifecycleCallbacks(this);
					View view = new View(activity);
					view.setBackgroundColor(Color.DKGRAY);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							listener.onClick();
						}
					});
					AdActivity.pushView(view, new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
					onOpen.run();
				}
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
		AdActivity.listener(listener);
		pContext.startActivity(new Intent(pContext, AdActivity.class));
	}
}
