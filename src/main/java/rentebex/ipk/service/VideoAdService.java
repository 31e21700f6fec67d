package rentebex.ipk.service;

import android.util.Log;

import app.ads.core.RewardCancelListener;
import app.ads.core.RewardListener;

/**
 * 视频广告奖励服务：视频广告类在播放完成、取消、出错时调用
 */
public class VideoAdService {

	private static RewardListener mListener;
	private static RewardCancelListener mCannelListener;
	private static Boolean mEnble = true;

	public static void setListener(RewardListener pListener) {
		mListener = pListener;
	}

	public static void setCannelListener(RewardCancelListener pListener) {
		mCannelListener = pListener;
	}

	// 是否发放奖励
	public static void setEnble(Boolean pEnble) {
		mEnble = pEnble;
	}

	// 视频播放完成，发放奖励
	public static void reward() {
		Log.i("KengSDK", "视频广告奖励：" + mEnble);
		if (mEnble && mListener != null) {
			mListener.onRewar();
		}
	}

	// 视频被取消
	public static void cancel() {
		Log.i("KengSDK", "视频广告取消");
		if (mCannelListener != null) {
			mCannelListener.onCannelRewar();
		}
	}

	// 视频出错
	public static void error() {
		Log.i("KengSDK", "视频广告出错");
		if (mListener != null) {
			mListener.onError();
		}
	}
}
