package rentebex.ipk.service;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import ad.sdk.base.AppContext;
import ad.sdk.core.OnlineConfig;
import sdk.core.feature.util.ToastUtil;

/**
 * 研究室悬浮入口
 */
public class ResearchRoomService {
	private static Button mButton;

	// 在当前活动上显示悬浮入口
	public static void start() {
		final Activity activity = (Activity) AppContext.getContext();
		mButton = new Button(activity);
		mButton.setText("研究室");
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtil.openWebView(activity, OnlineConfig.getOnlineString("home_suspension_url"));
			}
		});
		activity.addContentView(mButton, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.END | Gravity.CENTER_VERTICAL));
	}

	public static void onPuase() {
		if (mButton != null) {
			mButton.setVisibility(View.GONE);
		}
	}

	public static void onResume() {
		if (mButton != null) {
			mButton.setVisibility(View.VISIBLE);
		}
	}

	public static void stop() {
		if (mButton != null) {
			ViewGroup parent = (ViewGroup) mButton.getParent();
			if (parent != null) {
				parent.removeView(mButton);
			}
			mButton = null;
		}
	}
}
