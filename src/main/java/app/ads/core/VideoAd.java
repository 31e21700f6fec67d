package app.ads.core;

import android.content.Context;

public abstract class VideoAd {
	// 视频广告，播放完成后由VideoAdService发放奖励
	protected Context mContext;
	protected AdListener mListener;

	public VideoAd(Context pContext, AdListener pListener) {
		mContext = pContext;
		mListener = pListener;
	}

	// 播放视频
	public abstract void show();

	// 是否可以播放
	public abstract Boolean isCanPlay();
}
