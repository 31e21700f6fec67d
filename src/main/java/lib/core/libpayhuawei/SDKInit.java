/*
 * Initializes the Huawei HMS agent when this module's onInit runs, casting the shared app context
 * to Application, so the context must be one.
 */
package lib.core.libpayhuawei;

import android.app.Application;

import com.huawei.android.hms.agent.HMSAgent;

import rentebex.listeners.CommonCallListener;
import rentebex.modules.ApplicationInit;
import ad.sdk.base.AppContext;
import rentebex.utils.ZLog;

/**
 * 华为登陆及充值
 */
public class SDKInit extends ApplicationInit
{
	@Override
	public void onInit(CommonCallListener listener) {
		ZLog.log("华为支付初始化");
		HMSAgent.init((Application) AppContext.getContext());
	}
}
