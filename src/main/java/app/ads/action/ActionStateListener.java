/*
 * Reports how an operation ended (success, failure or cancellation), each with an integer result
 * code.
 */
package app.ads.action;

public interface ActionStateListener {

	/**
	 * 操作完成
	 */
	public abstract void onSuccessful(int resultCode);

	/**
	 * 操作失败
	 */
	public abstract void onFailure(int resultCode);

	/**
	 * 操作被取消
	 */
	public abstract void onCancel(int resultCode);

}
