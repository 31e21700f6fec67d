/*
 * STAND-IN for Huawei HMS Agent (com.huawei.android.hms.agent), which cannot be had here:
 * the callback of HMSAgent.checkUpdate.
 */
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler {
	void onResult(int rst);
}
