/*
 * Callbacks for a granted reward or for an error obtaining it.
 */
package app.ads.core;

public interface RewardListener {
	//获取回调
	public void onRewar();
	//错误回调
	public void onError();
}
