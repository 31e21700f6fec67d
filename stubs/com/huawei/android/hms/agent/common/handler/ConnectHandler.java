/*
 * STAND-IN for Huawei HMS Agent (com.huawei.android.hms.agent), which cannot be had here:
 * the callback of HMSAgent.connect.
 */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
	void onConnect(int rst);
}
