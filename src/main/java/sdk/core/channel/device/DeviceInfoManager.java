package sdk.core.channel.device;

import android.content.Context;
import android.os.Build;

import ad.sdk.base.AppContext;
import rentebex.ipk.debug.DebugLog;

/**
 * 设备信息
 */
public class DeviceInfoManager {

	public static void init(Context pContext) {
		DebugLog.log("设备型号[" + Build.MODEL + "]");
		DebugLog.log("系统版本[" + Build.VERSION.RELEASE + "]");
		DebugLog.log("设备ID[" + AppContext.getDeviceId(pContext) + "]");
		DebugLog.log("网络类型[" + AppContext.getNetworkType() + "]");
	}
}
