/*
 * STAND-IN for Huawei HMS Agent (com.huawei.android.hms.agent), which cannot be had here:
 * the callback of HMSAgent.Game.login.
 */
package com.huawei.android.hms.agent.game.handler;

import com.huawei.hms.support.api.entity.game.GameUserData;

public interface LoginHandler {
	void onResult(int retCode, GameUserData userData);

	void onChange();
}
