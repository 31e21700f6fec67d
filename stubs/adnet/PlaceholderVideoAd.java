/*
 * STAND-IN for the ad network's rewarded video (meta-data AD_VIDEO_CLASS; the real network SDK
 * cannot be had). show() opens app.ads.core.AdActivity with a blank placeholder that "plays" for
 * 5 s; when it ends it calls VideoAdService.reward(); closed before the end: VideoAdService.cancel();
 * shown while one is still playing: VideoAdService.error().
 */
package adnet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.core.AdListener;
import app.ads.core.VideoAd;
import rentebex.ipk.service.VideoAdService;

public class PlaceholderVideoAd extends VideoAd {
	private static final int VIDEO_TIME = 5000;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mPlaying = false;
	private boolean mEnded = false;

	public PlaceholderVideoAd(Context pContext, AdListener pListener) {
		super(pContext, pListener);
	}

	// 播放结束
	private final Runnable mEndTask = new Runnable() {
		@Override
		public void run() {
			mEnded = true;
			VideoAdService.reward();
		}
	};

	@Override
	public void show() {
		if (!isCanPlay()) {
			mListener.onError("video is playing");
			VideoAdService.error();
			return;
		}
		mPlaying = true;
		mEnded = false;
		mListener.onDataResuest();
		PlaceholderAd.openAdActivity(mContext, new AdListener() {
			@Override
			public void onDismissed() {
				mHandler.removeCallbacks(mEndTask);
				mPlaying = false;
				if (!mEnded) {
					VideoAdService.cancel();
				}
				mListener.onDismissed();
			}

			@Override
			public void onError(String error) {
			}

			@Override
			public void onDataResuest() {
			}

			@Override
			public void onShow() {
			}

			@Override
			public void onClick() {
			}

			@Override
			public void onActive() {
			}

			@Override
			public void onDownload() {
			}
		}, new Runnable() {
			@Override
			public void run() {
				mListener.onShow();
				mHandler.postDelayed(mEndTask, VIDEO_TIME);
			}
		});
	}

	@Override
	public Boolean isCanPlay() {
		return !mPlaying;
	}
}
