package app.ads.core;

/**
 * Plain holder of native ad content. Any field left unset stays null.
 */
public class NativeAdData {
	// 广告数据
	public String title;// 标题
	public String content; // 内容
	public String imagePath; // 图片
	public String adName;// 广告渠道
}
