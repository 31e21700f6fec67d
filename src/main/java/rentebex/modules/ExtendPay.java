package rentebex.modules;

import game.sdk.pay.OnPayListener;

/**
 * 支付扩展模块，由 ModuleHub 按 PAY_CLASS 创建
 */
public abstract class ExtendPay {

	public abstract void onInit(OnPayListener listener);

	public abstract void pay(int pid);
}
