package com.dorletor.agent;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Java调用游戏脚本
 */
public class GameJNI {

	// 调用游戏脚本中的方法 name(arg)
	public static void callFunc(String name, String arg) {
		Cocos2dxJavascriptJavaBridge.evalString(name + "('" + arg + "')");
	}

	// 设置游戏音效开关
	public static void setSoundOff(String value) {
		callFunc("setSoundOff", value);
	}
}
