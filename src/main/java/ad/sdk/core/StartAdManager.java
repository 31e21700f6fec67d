/*
 * Fetches and caches launch-time data and plays a full-screen start ad. init requests the start ad
 * once through RequestTask, saving any image to k_start.png and the JSON under the k_start_json
 * key, while guideData caches launch page JSON under k_guide. resultOtherAd instantiates the class
 * named by the AD_START_CLASS manifest meta-data, mirrors its callbacks into AdMonitor events
 * under the given tag, and tells the AdResultListener onSuccessful when the ad is dismissed and
 * onFailure when it cannot be created, started or reports an error.
 */
package ad.sdk.core;

import android.util.Log;

import ad.sdk.base.KeyStorage;
import ad.sdk.base.AppContext;
import ad.sdk.base.RequestTask;
import ad.sdk.base.ImageSaver;
import ad.sdk.base.RequestListener;
import game.sdk.ad.monitor.AdMonitor;
import game.sdk.ad.monitor.AdEventType;
import app.ads.core.AdFactory;
import app.ads.core.AdListener;
import ad.sdk.listener.AdResultListener;

/**
 * 启动广告运行程序
 */
public class StartAdManager {

	private static StartAdManager mStartAdManager;

	public static StartAdManager getInstance() {
		if (mStartAdManager == null) {
			mStartAdManager = new StartAdManager();
		}
		return mStartAdManager;
	}

	public void init() {
		// _isGet is never reset, so the start ad is requested only on the first init of the shared
		// instance.
		if (!_isGet) {
			resultIpeakAD();
		}
	}

	private Boolean _isGet = false;
	private RequestTask _data;

	private void resultIpeakAD() {
		_isGet = true;
		_data = new RequestTask(null); // 实例化RequestTask
		_data.load("getBeginAd", new RequestListener() {
			@Override
			public void onImageComplete(RequestTask _task) {
				// Image completion also stores the JSON, so the cached data is updated whichever
				// completion callback fires.
				ImageSaver.saveToPNG(_task.getBitmap(), "k_start.png"); // 如果远程资源中包含图片则保存图片

				KeyStorage.updateKey("k_start_json", _task.getJSONString()); // 保存返回的数据
				Log.i("KengSDK", _task.getJSONString());
			}

			@Override
			public void onError(RequestTask _task, String errorMsg) {
				Log.i("KengSDK", "StartFullAd Error:" + errorMsg); // 远程资源返回错误
			}

			@Override
			public void onComplete(RequestTask _task) {
				KeyStorage.updateKey("k_start_json", _task.getJSONString()); // 保存返回的数据
			}
		});
		// The request event is recorded right after load is called, not when a response arrives.
		AdMonitor.pushAction("ipeak", AdMonitor.START, AdEventType.REQUEST);
	}

	/**
	 * 全屏应用播放
	 */
	public void resultOtherAd(final String adTag, final AdResultListener listener) {
		String pClass = AppContext.getMetaDataKey(AppContext.getContext(), "AD_START_CLASS");
		if (null != pClass) {
			try {
				// Checks that the class can be loaded before AdFactory is asked for an instance; a
				// missing class becomes onFailure.
				Class.forName(pClass);
				// A false return from start means the ad was not started, reported as onFailure.
				if (!AdFactory.newStartFullAdInstance(pClass).start(new AdListener() {

					@Override
					public void onShow() {
						AdMonitor.pushAction(adTag, AdMonitor.START, AdEventType.SHOW);
					}

					@Override
					public void onError(String meg) {
						AdMonitor.pushAction(adTag, AdMonitor.START, AdEventType.ERROR);
						Log.e("KengSDK", "StartError:" + meg);
						listener.onFailure();
					}

					@Override
					public void onDismissed() {
						// Dismissal is the only success path, so the caller continues only after
						// the ad closes.
						listener.onSuccessful();
					}

					@Override
					public void onClick() {
						AdMonitor.pushAction(adTag, AdMonitor.START, AdEventType.CLICK);
					}

					@Override
					public void onDataResuest() {
						AdMonitor.pushAction(adTag, AdMonitor.START, AdEventType.REQUEST);
					}

					@Override
					public void onDownload() {
						AdMonitor.pushAction(adTag, AdMonitor.START, AdEventType.DOWNLOAD);
					}

					@Override
					public void onActive() {
						AdMonitor.pushAction(adTag, AdMonitor.START, AdEventType.ACTIVE);
					}
				})) {
					listener.onFailure();
				}
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				listener.onFailure();
			}
		} else {
			// Without AD_START_CLASS meta-data the caller is told at once through onFailure.
			listener.onFailure();
		}
	}

	public void guideData() {
		Log.i("KengSDK", "Get guideData");
		RequestTask _data2 = new RequestTask(null);
		_data2.load("getLaunchPage", new RequestListener() {
			@Override
			public void onImageComplete(RequestTask _task) {

			}

			@Override
			public void onError(RequestTask _task, String errorMsg) {
				Log.e("KengSDK", "Get guideData Error");
			}

			@Override
			public void onComplete(RequestTask _task) {
				Log.e("KengSDK", "Get guideData onComplete");
				// Only onComplete stores the guide data; an error leaves any earlier k_guide value
				// in place.
				KeyStorage.updateKey("k_guide", _task.getJSONString());
			}
		});
	}
}
