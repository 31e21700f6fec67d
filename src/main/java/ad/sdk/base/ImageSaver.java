package ad.sdk.base;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到应用的files目录
 */
public class ImageSaver {

	public static void saveToPNG(Bitmap bitmap, String name) {
		if (bitmap == null) {
			return;
		}
		File file = new File(AppContext.getContext().getFilesDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e("KengSDK", "保存图片失败：" + name);
		}
	}
}
