/*
 * STAND-IN for Huawei HMS (com.huawei.hms.support.api), which cannot be had here:
 * an order query, as the game fills it.
 */
package com.huawei.hms.support.api.entity.pay;

public class OrderRequest {
	private String requestId;
	private String time;
	private String keyType;
	private String merchantId;
	public String sign;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getKeyType() {
		return keyType;
	}

	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
}
