package sdk.core.screen;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 挖孔屏适配
 */
public class NotchHelper {

	public static void notch(Context pContext) {
		if (Build.VERSION.SDK_INT >= 28 && pContext instanceof Activity) {
			// 内容延伸到挖孔区域
			Window window = ((Activity) pContext).getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			window.setAttributes(lp);
		}
	}
}
