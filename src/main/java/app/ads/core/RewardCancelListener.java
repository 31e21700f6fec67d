/*
 * Callback fired when a reward is cancelled and not granted.
 */
package app.ads.core;

public interface RewardCancelListener {
	//取消获取回调
	public void onCannelRewar();
}
