/*
 * Central entry point for interstitial, native, banner and video ads, held as a single shared
 * instance created by init. initAD builds interstitial, banner and video slot configs from
 * AdConfigStore, then creates the concrete ad through AdFactory from the AD_CLASS manifest
 * meta-data and initialises the video and banner managers. Interstitial requests go through
 * showInterstitial(adPos, isUseNativeAd), which sends native-capable positions to the native ad
 * and then gates the interstitial with updateTimes, a per-position countdown kept in _adPosITime.
 * Banner, video and reward calls are forwarded to static managers and services.
 */
package ad.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONException;

import ad.sdk.base.AppContext;
import app.ads.core.AdFactory;
import app.ads.core.NativeAdListener;
import game.sdk.ad.manager.BannerAdManager;
import game.sdk.ad.manager.VideoAdManager;
import app.ads.core.NativeAdCapable;
import app.ads.core.AdSlot;
import app.ads.core.RewardCancelListener;
import app.ads.core.RewardListener;
import app.ads.core.BaseAd;
import app.ads.core.AdListener;
import rentebex.ipk.debug.DebugLog;

import rentebex.ipk.service.VideoAdService;

/**
 * 广告管理：插屏、原生、横幅及视频广告的入口，按广告位间隔次数控制插屏弹出。
 */
public class AdManager {

	private static AdManager mAdManager;
	private Context mContext;
	private BaseAd _ad;
	private AdListener mAdListener, mBannerListener;
	private static Handler _handler;
	/**
	 * Remaining count copied from _adPosITime on the last updateTimes call; clearAdCount restores
	 * _mathTimes from it.
	 */
	private int times;
	/**
	 * Starts equal to times and is one lower when the position is not yet due.
	 */
	private int _mathTimes;
	/**
	 * Per-position countdown: the key is the ad position and the value is how many more calls
	 * remain before the next interstitial; an entry is removed once a decrement takes it to zero
	 * or below.
	 */
	private HashMap<String, Integer> _adPosITime;
	private String ADConfig, BannerConfig;
	/**
	 * Position used by updateTimes and the no-argument showInterstitial, so a position-taking
	 * overload must set it first.
	 */
	private String _adPos;

	/**
	 * 初始化广告程序
	 * 
	 * @param pContext 上下文
	 */
	public static AdManager init(Context pContext) {
		// Only the first call creates the instance; later calls ignore their context and return
		// the existing one.
		if (mAdManager == null) {
			mAdManager = new AdManager(pContext);
			// The no-argument Handler binds to the calling thread's Looper, so init must run on a
			// thread that has one, usually the main thread; setBannerAdGravity posts to it.
			_handler = new Handler();
		}
		return mAdManager;
	}
	

	public static AdManager getInstance() {
		return mAdManager;
	}



	private AdManager(Context pContext) {
		mContext = pContext;
		_adPosITime = new HashMap<String, Integer>();
		times = 0;
		_mathTimes = 0;
	}

	/**
	 * 初始化广告数据并确认广告类型
	 * 
	 * @param pListener 广告回调接口
	 */
	public void initAD(AdListener pListener) {
		// With no slot data, both the interstitial and the banner configs are looked up for a slot
		// named "none".
		AdSlot plugAd = new AdSlot("none");
		initAD(plugAd, plugAd, pListener);
	}

	/**
	 * 初始化广告数据并确认广告类型
	 * 
	 * @param pInterstitialAd 插屏广告数据
	 * @param pBannerAd 横幅广告数据
	 * @param pListener 广告回调接口
	 */
	public void initAD(AdSlot pInterstitialAd, AdSlot pBannerAd,
			AdListener pListener) {
		// mContext comes from init, so nothing happens when init was given a null context.
		if (mContext != null) {

			mAdListener = pListener;

			String _ADConfig = AdConfigStore
					.getSceneAdCollection("InterstitialAd", pInterstitialAd).getJSONArray().toString();
			String _BannerConfig = AdConfigStore
					.getSceneAdCollection("BannerAd", pBannerAd).getJSONArray().toString();
			String _VideoConfig = AdConfigStore
					.getSceneAdCollection("VideoAd", null).getJSONArray().toString();
			getInstance().initADConfig(_ADConfig, _BannerConfig,_VideoConfig);
		}
	}

	/**
	 * 初始化广告
	 * 
	 * @param pADConfigJSON 插屏广告数据
	 * @param pBannerConfigJSON 横幅广告数据
	 * @param pVideoConfigJSON 视频广告数据
	 */
	private void initADConfig(String pADConfigJSON, String pBannerConfigJSON, String  pVideoConfigJSON) {
		// Without AD_CLASS meta-data no ad is created and _ad stays null, so later interstitial
		// and native calls return without showing anything.
		if (AppContext.getMetaDataKey(mContext, "AD_CLASS") != null) {

			Log.i("KengSDK", "初始化广告："
					+ AppContext.getMetaDataKey(this.mContext, "AD_CLASS"));

			_ad = AdFactory.newAdInstance(mContext,
					AppContext.getMetaDataKey(mContext, "AD_CLASS"),
					mAdListener);
			if (_ad instanceof NativeAdCapable) {
				((NativeAdCapable) _ad).initNativeAd();
			}
		}
		// Video and banner managers are initialised even when no AD_CLASS is configured.
		VideoAdManager.init();
		BannerAdManager.init();
	}

	/**
	 * 弹出广告入口
	 * 
	 * @param adPos 广告位
	 */
	public void showInterstitial(String adPos) {
		_adPos = adPos;
		showInterstitial(adPos, false);
	}

	/**
	 * 更新当前广告位的剩余间隔次数，返回是否可以弹出
	 * 
	 */
	public Boolean updateTimes() {
		DebugLog.logAd("广告位弹出[" + this._adPos + "]");
		Log.i("KengSDK",
				"输出当前广告位状态："
						+ String.valueOf(this._adPosITime.get(this._adPos)));
		// With no position set, every call is allowed to show.
		if (this._adPos == null) {
			return true;
		} else if (this._adPosITime.containsKey(this._adPos)) {
			// Existing entry: count this call. Example with interval 3: the first call stores 2
			// and returns false, the second leaves 1 and returns false, the third reaches 0,
			// removes the entry and returns true, so the fourth call starts a new cycle.
			this._adPosITime.put(this._adPos,
					this._adPosITime.get(this._adPos) - 1);

			this.times = this._adPosITime.get(this._adPos);
			this._mathTimes = this._adPosITime.get(this._adPos);
			if (this._adPosITime.get(this._adPos) <= 0) {
				this._adPosITime.remove(this._adPos);
				return true;
			} else {
				this._mathTimes -= 1;
					DebugLog.logAd("广告弹出次数剩余"
							+ String.valueOf(this._adPosITime.get(this._adPos))
							+ "次");
			}
			return false;
		} else {
			// First call for a position: read its "interval" string, strip spaces and store
			// interval minus one, because this call already counts.
			try {
				if (AdConfigStore.getAdPosData(this._adPos) != null) {
					String adconfig = AdConfigStore.getAdPosData(this._adPos).adConfig
							.getString("interval");
					String adconfig_new = adconfig.replaceAll(" ", "");
					if (!"".equals(adconfig_new)) {
						this._adPosITime.put(this._adPos,
								Integer.valueOf(adconfig_new) - 1);

						this.times = this._adPosITime.get(this._adPos);
						this._mathTimes = this._adPosITime.get(this._adPos);
						// Interval 1 gives 0 here, so this call shows; the entry is kept, and the
						// next call drops it to -1, removes it and also shows.
						if (this._adPosITime.get(this._adPos) <= 0) {
							return true;
						} else {
							this._mathTimes -= 1;
								DebugLog.logAd("广告弹出次数剩余"
										+ String.valueOf(this._adPosITime
												.get(this._adPos))
										+ "次");
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 清楚弹出次数设置
	 * 
	 * @param pAdPos
	 */
	public void clearAdCount(String pAdPos) {
		this._mathTimes = this.times;
	}

	private NativeAdListener _nativeListener;

	public void setNativeDataListener(NativeAdListener pListener) {
		this._nativeListener = pListener;
	}

	public void clickNativeAd() {
		Log.i("KengSDK", "clickNativeAd:" + (_adNameShow != null)
				+ (_nativeListener != null) + (_ad != null)
				+ (_ad instanceof NativeAdCapable));
		// The native ad only accepts a click after showInterstitial has shown it and set
		// _adNameShow.
		if (_adNameShow != null && _nativeListener != null && _ad != null
				&& _ad instanceof NativeAdCapable) {
			((NativeAdCapable) _ad).clickNativeAd();
		}
	}

	public void closeNativeAd() {
		if (_adNameShow != null && _nativeListener != null && _ad != null
				&& _ad instanceof NativeAdCapable) {
			((NativeAdCapable) _ad).closeNativeAd();
			((NativeAdCapable) _ad).loadNativeAd();
			_adNameShow = null;
		}
	}

	/**
	 * Non-null while a native ad is on screen; holds the AD_CHANNEL meta-data value.
	 */
	private String _adNameShow;

	/**
	 * 弹出广告
	 * 
	 * @param adPos 广告位
	 * @param isUseNativeAd 是否使用原生广告模式
	 */
	public void showInterstitial(String adPos, Boolean isUseNativeAd) {
		this._adPos = adPos;
		// Position type 5 always uses the interstitial even if native mode was requested; type 6
		// is native-only and is rejected unless native mode is requested.
		if (AdPosUtil.getAdPosType(adPos) == 5) {
			isUseNativeAd = false;
		} else if (AdPosUtil.getAdPosType(adPos) == 6) {
			if (!isUseNativeAd) {
				DebugLog.waringAd("该广告位[" + adPos
						+ "]没有使用isUseNativeAd=true，无法展示原生广告。");
				return;
			}
		}
		if (isUseNativeAd) {
			if (_nativeListener != null) {
				if (_ad != null && !LifecycleManager.getInstance().isNotShowAd()) {
					if (_ad instanceof NativeAdCapable) {
						// When the native ad is ready, its data reaches the listener before
						// showNativeAd; when not, a load is started for the next request.
						if (((NativeAdCapable) _ad).isReadyNativeAd()) {
							_nativeListener
									.onNativeData(((NativeAdCapable) _ad)
											.getNativeData());
							((NativeAdCapable) _ad).showNativeAd();
							_adNameShow = AppContext
									.getMetaDataKey(mContext, "AD_CHANNEL");

							// Every branch ends in the no-argument showInterstitial, which still
							// applies the countdown; for a type 6 position it returns early, so
							// only the native ad appears.
							showInterstitial();
						} else {
							((NativeAdCapable) _ad).loadNativeAd();
							showInterstitial();
						}
					}else{
						showInterstitial();
					}
				} else {
					showInterstitial();
				}
			} else {
				showInterstitial();
			}
		} else {
			showInterstitial();
		}
	}

	/*
	 * 弹出广告次数满足情况下进行弹出
	 */
	public void showInterstitial() {
		if (AdPosUtil.getAdPosType(_adPos) == 6) {
			DebugLog.waringAd("调用原生广告失败");
			return;
		}
		// The countdown runs before the availability check, so a call made while no ad exists or
		// ads are suppressed still uses up one interval step.
		if (!this.updateTimes()) {
			Log.i("KengSDK", "等待次数");
			return;
		}
		
		if (_ad == null || LifecycleManager.getInstance().isNotShowAd()) {
			Log.i("KengSDK", "not ad pkg");
			return;
		}
		_ad.show();
		DebugLog.logAd("弹出插屏广告");
	}

	/**
	 * 网页广告不可用，始终返回false
	 */
	public Boolean showWebAd() {
		Log.i("KengSDK", "not web ad pkg");
		return false;
	}

	/**
	 * 忽略参数，直接弹出插屏广告
	 * 
	 * @param pArgs
	 */
	public void showInterstitial(String[] pArgs) {
		// The arguments are ignored and the position set last is reused.
		showInterstitial();
	}

	/**
	 * 广告激励发放监听接口
	 * 
	 * @param pListener
	 */
	public void setAdRewardListener(RewardListener pListener) {
		VideoAdService.setListener(pListener);
	}

	public void setAdRewardCannelListener(RewardCancelListener pListener) {
		VideoAdService.setCannelListener(pListener);
	}

	/**
	 * 开启横幅广告
	 */
	public void showBannerAd() {
		Log.i("KengSDK", "展示横幅广告");
		BannerAdManager.show();
	}

	/**
	 * 关闭横幅广告
	 */
	public void closeBannerAd() {
		BannerAdManager.close();
	}

	/**
	 * 设置横幅广告居中居左
	 */
	public void setBannerAdGravity(int pGravity, int pointy) {
		Runnable pRun = new Runnable() {
			public void run() {
				BannerAdManager.setGravity(pGravity, pointy);
			}
		};
		// Throws NullPointerException if init has not run, since _handler is only created there.
		_handler.post(pRun);// 交给创建Handler的线程执行
	}

	/**
	 * 获取当前广告引擎，始终返回null
	 * 
	 * @return
	 */
	public BaseAd getCurrentAd() {
		return null;
	}

	/**
	 * 获取插屏广告状态
	 * 
	 * @return
	 */
	public int getInterstitialState() {
		return 0;
	}

	/**
	 * 获取横幅状态
	 * 
	 * @return
	 */
	public int getBannerState() {
		return 0;
	}

	/**
	 * 销毁广告程序
	 */
	public void destroy() {
		// Only the static reference is cleared; the Handler is kept and the next init builds a new
		// manager with empty counters.
		mAdManager = null;
	}
	

	public void showVideoAd() {
		VideoAdManager.showVideo();
	}
	
	public void setVideoWindowEnble(Boolean pEnble){
		VideoAdService.setEnble(pEnble);
	}
}
