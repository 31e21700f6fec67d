package rentebex.modules;

import rentebex.listeners.CommonCallListener;

/**
 * Application 启动时的初始化模块，由 GameApplication 按 APP_INIT_CLASS 创建
 */
public abstract class ApplicationInit {

	public abstract void onInit(CommonCallListener listener);
}
