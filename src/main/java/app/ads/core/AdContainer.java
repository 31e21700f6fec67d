/*
 * Puts a full-screen RelativeLayout on top of the current content of the activity from AppContext,
 * and keeps it and the listener for subclasses. AppContext.getContext() must be an Activity; start
 * always returns true.
 */
package app.ads.core;

import android.app.Activity;
import android.widget.RelativeLayout;

import ad.sdk.base.AppContext;

public class AdContainer {
	protected RelativeLayout mContainer;
	protected AdListener mListener;

	// 创建全屏广告容器并添加到当前Activity
	public Boolean start(AdListener adListener) {
		mListener = adListener;
		mContainer = new RelativeLayout(AppContext.getContext());
		((Activity) AppContext.getContext()).addContentView(mContainer,
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT));
		return true;
	}

}
