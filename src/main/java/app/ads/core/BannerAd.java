package app.ads.core;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BannerAd {
	// 横幅广告
	protected Context mContext;
	protected AdListener mListener;

	public BannerAd(Context pContext, AdListener pListener) {
		mContext = pContext;
		mListener = pListener;
	}

	// 显示横幅
	public abstract void show();

	// 关闭横幅
	public abstract void close();

	// 设置横幅位置：对齐方式、纵坐标，layout为空时使用默认布局
	public abstract void setAdGravity(int gravity, int pointY, RelativeLayout.LayoutParams layout);
}
