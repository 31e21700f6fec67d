package app.ads.core;

/**
 * Native ad operations. isReadyNativeAd reports whether a loaded native ad is available.
 */
public interface NativeAdCapable {
	// 原生广告
	// 初始化原生广告
	void initNativeAd();

	// 加载原生广告
	void loadNativeAd();

	// 显示原生广告
	void showNativeAd();

	// 获取原生广告数据
	NativeAdData getNativeData();

	// 是否加载好原生广告
	Boolean isReadyNativeAd();

	// 关闭原生广告
	void closeNativeAd();

	// 点击原生广告
	void clickNativeAd();

}
