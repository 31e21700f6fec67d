/*
 * STAND-IN for Huawei HMS (com.huawei.hms.support.api), which cannot be had here:
 * the answer of a paid pay request; sign is the Huawei server's signature over the other fields.
 */
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
	private final int returnCode;
	private final String requestId;
	private final String orderID;
	private final String amount;
	private final String time;
	private final String sign;

	public PayResultInfo(int returnCode, String requestId, String orderID, String amount, String time, String sign) {
		this.returnCode = returnCode;
		this.requestId = requestId;
		this.orderID = orderID;
		this.amount = amount;
		this.time = time;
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

	public String getTime() {
		return time;
	}

	public String getSign() {
		return sign;
	}
}
