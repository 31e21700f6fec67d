/*
 * STAND-IN for the ad network's full-screen start ad (meta-data AD_START_CLASS; the real network
 * SDK cannot be had). A blank placeholder in the AdContainer over the current activity for 3 s,
 * reporting to its AdListener.
 */
package adnet;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ads.core.AdContainer;
import app.ads.core.AdListener;

public class PlaceholderStartAd extends AdContainer {
	private static final int SHOW_TIME = 3000;

	@Override
	public Boolean start(AdListener adListener) {
		super.start(adListener);
		mListener.onDataResuest();
		View view = new View(mContainer.getContext());
		view.setBackgroundColor(Color.DKGRAY);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onClick();
			}
		});
		mContainer.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		mListener.onShow();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				((ViewGroup) mContainer.getParent()).removeView(mContainer);
				mListener.onDismissed();
			}
		}, SHOW_TIME);
		return true;
	}
}
