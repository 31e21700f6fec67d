package game.sdk.pay.config;

/**
 * 支付配置
 */
public class PayConfig {
	private static PayConfig mInstance;
	// 强制使用的支付渠道
	private String mMandatoryPayString;

	public static PayConfig getInstance() {
		if (mInstance == null) {
			mInstance = new PayConfig();
		}
		return mInstance;
	}

	public void setMandatoryPayString(String pay) {
		mMandatoryPayString = pay;
	}
}
