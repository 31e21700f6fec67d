package ad.sdk.listener;

public interface AdResultListener {
	// 广告播放完成
	public void onSuccessful();

	// 广告播放失败
	public void onFailure();
}
