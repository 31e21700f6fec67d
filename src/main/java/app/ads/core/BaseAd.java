package app.ads.core;

import android.content.Context;

public abstract class BaseAd {
	// 插屏广告
	protected Context mContext;
	protected AdListener mListener;

	public BaseAd(Context pContext, AdListener pListener) {
		mContext = pContext;
		mListener = pListener;
	}

	// 显示广告
	public abstract void show();
}
