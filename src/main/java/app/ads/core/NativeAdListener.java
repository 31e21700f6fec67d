/*
 * Receives native or video ad content: title, text, image and channel.
 */
package app.ads.core;

public interface NativeAdListener {
	// 侦听视频与原生广告在这里可以拿到广告内容
	public void onNativeData(NativeAdData data);
}
