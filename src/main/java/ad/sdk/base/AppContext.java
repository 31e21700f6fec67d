package ad.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 全局上下文及常用工具
 */
public class AppContext {
	private static Context mContext;

	public static void init(Context pContext) {
		mContext = pContext;
	}

	public static Context getContext() {
		return mContext;
	}

	/**
	 * 读取AndroidManifest中application的meta-data，数字也按字符串返回
	 */
	public static String getMetaDataKey(Context pContext, String key) {
		if (pContext == null) {
			return null;
		}
		try {
			Bundle metaData = pContext.getPackageManager().getApplicationInfo(
					pContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getMetaDataKey(String key) {
		return getMetaDataKey(mContext, key);
	}

	public static void showLongToast(Context pContext, String msg) {
		Toast.makeText(pContext, msg, Toast.LENGTH_LONG).show();
	}

	public static void showLongToast(String msg) {
		showLongToast(mContext, msg);
	}

	public static String getNetworkType() {
		ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "NONE";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
	}

	public static String getDeviceId(Context pContext) {
		return Settings.Secure.getString(pContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static int getIdByName(Context pContext, String type, String name) {
		return pContext.getResources().getIdentifier(name, type, pContext.getPackageName());
	}

	public static void close(Context pContext) {
		((Activity) pContext).finish();
	}

	/**
	 * 解密kengrule.config：Base64文本，AES/ECB/PKCS5Padding，密钥为KENG_APPKEY前16字节
	 */
	public static String Decrypt(String data) {
		try {
			byte[] key = getMetaDataKey("KENG_APPKEY").substring(0, 16).getBytes("UTF-8");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			return new String(cipher.doFinal(Base64.decode(data.trim(), Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			Log.e("KengSDK", "解密失败：" + e.getMessage());
			return null;
		}
	}
}
