/*
 * STAND-IN for the Cocos2d-x engine's org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge (the
 * JavaScript engine is native code that cannot be had here): the script that would be run
 * in the game is written to the log instead.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

	public static void evalString(String script) {
		Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
	}
}
