/*
 * STAND-IN for the ad network's banner (meta-data AD_BANNER_CLASS; the real network SDK cannot be
 * had). A blank 320x50 dp placeholder banner on the current activity, reporting to its AdListener.
 */
package adnet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ad.sdk.base.AppContext;
import app.ads.core.AdListener;
import app.ads.core.BannerAd;

public class PlaceholderBannerAd extends BannerAd {
	private RelativeLayout mLayout;
	private View mBanner;
	private int mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
	private int mPointY = 0;
	private RelativeLayout.LayoutParams mParams;

	public PlaceholderBannerAd(Context pContext, AdListener pListener) {
		super(pContext, pListener);
	}

	@Override
	public void show() {
		if (mLayout != null) {
			return;
		}
		mListener.onDataResuest();
		Activity activity = (Activity) AppContext.getContext();
		mLayout = new RelativeLayout(activity);
		mBanner = new View(activity);
		mBanner.setTag("placeholder_banner");
		mBanner.setBackgroundColor(Color.LTGRAY);
		mBanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onClick();
			}
		});
		mLayout.addView(mBanner);
		place();
		activity.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mListener.onShow();
	}

	@Override
	public void close() {
		if (mLayout != null) {
			((ViewGroup) mLayout.getParent()).removeView(mLayout);
			mLayout = null;
			mBanner = null;
		}
	}

	@Override
	public void setAdGravity(int gravity, int pointY, RelativeLayout.LayoutParams layout) {
		mGravity = gravity;
		mPointY = pointY;
		mParams = layout;
		if (mLayout != null) {
			place();
		}
	}

	// 按对齐方式与纵坐标摆放横幅
	private void place() {
		RelativeLayout.LayoutParams params = mParams;
		if (params == null) {
			float density = mBanner.getResources().getDisplayMetrics().density;
			params = new RelativeLayout.LayoutParams((int) (320 * density), (int) (50 * density));
			params.topMargin = mPointY;
		}
		mLayout.setGravity(mGravity);
		mBanner.setLayoutParams(params);
	}
}
