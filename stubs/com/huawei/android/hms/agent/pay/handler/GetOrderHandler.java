/*
 * STAND-IN for Huawei HMS Agent (com.huawei.android.hms.agent), which cannot be had here:
 * the callback of HMSAgent.Pay.getOrderDetail.
 */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.OrderResult;

public interface GetOrderHandler {
	void onResult(int retCode, OrderResult checkPayResult);
}
