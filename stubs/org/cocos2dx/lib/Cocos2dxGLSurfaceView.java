/*
 * STAND-IN for the Cocos2d-x engine's org.cocos2dx.lib.Cocos2dxGLSurfaceView (no OpenGL here).
 * A plain View that keeps the EGL config the game asks for.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
	// 红、绿、蓝、透明、深度、模板位数
	private int[] mEGLConfig;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
		mEGLConfig = new int[] { redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize };
	}
}
