package app.ads.core;

/**
 * Ad lifecycle events. AdActivity calls onDismissed when it is destroyed.
 */
public interface AdListener {
	public void onError(String error);// 错误

	public void onDataResuest();// 请求广告

	public void onShow();// 显示广告

	public void onDismissed();// 广告被关闭

	public void onClick();

	public void onActive();// 广告激活

	public void onDownload();// 下载广告
}
