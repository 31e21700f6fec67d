/*
 * STAND-IN for the Cocos2d-x engine's org.cocos2dx.lib.Cocos2dxActivity (the engine and its
 * native library cannot be had here). A plain Activity: onCreate sets the view that
 * onCreateView() gives as the content, as the engine does with its GL view.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
