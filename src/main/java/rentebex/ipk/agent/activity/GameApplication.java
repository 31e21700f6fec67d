package rentebex.ipk.agent.activity;

import android.app.Application;
import android.util.Log;

import ad.sdk.base.AppContext;
import rentebex.ipk.debug.DebugLog;
import rentebex.ipk.rule.RuleManager;
import rentebex.modules.ApplicationInit;

/**
 * 游戏Application：初始化上下文、调试日志、规则及APP_INIT_CLASS指定的初始化模块
 */
public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppContext.init(this);
		DebugLog.init();
		RuleManager.init(this);

		String initClass = AppContext.getMetaDataKey(this, "APP_INIT_CLASS");
		if (initClass != null) {
			try {
				ApplicationInit init = (ApplicationInit) Class.forName(initClass).newInstance();
				init.onInit(null);
			} catch (Exception e) {
				Log.e("KengSDK", "APP_INIT_CLASS初始化失败：" + initClass);
				e.printStackTrace();
			}
		}
	}
}
