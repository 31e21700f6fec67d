/*
 * STAND-IN for the Cocos2d-x engine's org.cocos2dx.lib.Cocos2dxGLSurfaceView (no OpenGL here).
 * A plain View; the EGL config the game asks for has nothing to configure.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
		// 没有OpenGL，位数不使用
	}
}
