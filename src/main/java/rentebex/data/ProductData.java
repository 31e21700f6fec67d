package rentebex.data;

import org.json.JSONObject;

/**
 * 计费点商品信息，来自计费点配置（amount 单位为分）
 */
public class ProductData {
	private String mName;
	private float mPrice;
	private String mDesc;

	public ProductData(JSONObject payCode) {
		mName = payCode.optString("productName");
		mPrice = Integer.valueOf(payCode.optString("amount")) / 100f;
		mDesc = payCode.optString("desc");
	}

	public String getName() {
		return mName;
	}

	// 价格，单位元
	public float getPrice() {
		return mPrice;
	}

	public String getDesc() {
		return mDesc;
	}
}
