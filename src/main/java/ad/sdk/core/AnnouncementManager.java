package ad.sdk.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import ad.sdk.base.KeyStorage;

/**
 * 公告及分享
 */
public class AnnouncementManager {
	private static AnnouncementManager mInstance;
	private Context mContext;
	private AlertDialog mDialog;

	public static void init(Context pContext) {
		mInstance = new AnnouncementManager(pContext);
	}

	public static AnnouncementManager getInstance() {
		return mInstance;
	}

	private AnnouncementManager(Context pContext) {
		mContext = pContext;
	}

	// 打开公告，没有公告内容时不显示
	public void openAnnouncement() {
		String announcement = KeyStorage.getString("announcement");
		if (announcement == null || announcement.equals("")) {
			return;
		}
		if (mDialog != null && mDialog.isShowing()) {
			return;
		}
		mDialog = new AlertDialog.Builder(mContext)
				.setTitle("公告")
				.setMessage(announcement)
				.setPositiveButton("确定", null)
				.show();
	}

	// 系统分享
	public void share(String packageName, String title, String text, String imageUrl, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
		mContext.startActivity(Intent.createChooser(intent, title));
	}

	public void destroy() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = null;
		mInstance = null;
	}
}
