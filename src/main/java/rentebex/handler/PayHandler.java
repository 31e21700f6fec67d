package rentebex.handler;

import org.json.JSONObject;

import game.sdk.pay.ChannelManager;
import rentebex.data.ProductData;

/**
 * 支付信息，计费点来自 ChannelManager
 */
public class PayHandler {
	private static PayHandler mInstance;

	public PayCodes payCodes = new PayCodes();

	public static PayHandler getInstance() {
		if (mInstance == null) {
			mInstance = new PayHandler();
		}
		return mInstance;
	}

	public static class PayCodes {
		// 计费点不存在返回null
		public ProductData getProductData(int id) {
			JSONObject payCode = ChannelManager.getObjectPayCode("Oppo", id);
			return payCode == null ? null : new ProductData(payCode);
		}
	}
}
