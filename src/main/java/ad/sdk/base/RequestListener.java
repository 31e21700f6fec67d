package ad.sdk.base;

public interface RequestListener {
	// 请求完成
	public void onComplete(RequestTask task);

	// 请求完成且图片下载完成
	public void onImageComplete(RequestTask task);

	// 请求失败
	public void onError(RequestTask task, String errorMsg);
}
