package game.sdk.pay;

import android.content.Context;

/**
 * 支付渠道，由 ChannelManager 按 PAY_CLASS 创建
 */
public abstract class PayChannel {
	protected Context mContext;
	protected OnPayListener mOnPayListener;

	public PayChannel(Context context, OnPayListener onPayListener) {
		mContext = context;
		mOnPayListener = onPayListener;
	}

	public void init() {
		onInit();
	}

	protected abstract void onInit();

	public abstract void pay(int id);

	public abstract void query(int type);

	public abstract void destroy();

	public abstract int getPayChannel();
}
