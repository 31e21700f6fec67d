/*
 * STAND-IN for Huawei HMS (com.huawei.hms.support.api), which cannot be had here:
 * the answer of an order query for a paid order; sign is the Huawei server's signature over the other fields.
 */
package com.huawei.hms.support.api.pay;

public class OrderResult {
	private final int returnCode;
	private final String requestId;
	private final String orderID;
	private final String amount;
	private final String orderTime;
	private final String sign;

	public OrderResult(int returnCode, String requestId, String orderID, String amount, String orderTime, String sign) {
		this.returnCode = returnCode;
		this.requestId = requestId;
		this.orderID = orderID;
		this.amount = amount;
		this.orderTime = orderTime;
		this.sign = sign;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getOrderID() {
		return orderID;
	}

	public String getAmount() {
		return amount;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getSign() {
		return sign;
	}
}
