package game.sdk.pay;

/**
 * 支付结果回调
 */
public interface OnPayListener {
	public void onPostPay(boolean success, int payId);
}
