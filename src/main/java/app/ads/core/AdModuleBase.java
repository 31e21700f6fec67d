/*
 * Tracks whether a module has initialized; subclasses call inited once ready.
 */
package app.ads.core;

public abstract class AdModuleBase {
	// 状态
	private Boolean isInit = false;

	public Boolean getIsInit() {
		return isInit;
	}

	//初始化成功后调用
	public void inited() {
		isInit = true;
	}

	public abstract void onInit();
}
