package sdk.core.feature.util;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.sdk.base.AppContext;

public class ToastUtil {

	public static void showLongToast(Context pContext, String msg) {
		AppContext.showLongToast(pContext, msg);
	}

	/**
	 * 全屏对话框中打开网页
	 */
	public static void openWebView(Context pContext, String url) {
		Dialog dialog = new Dialog(pContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		WebView webView = new WebView(pContext);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		dialog.setContentView(webView);
		dialog.show();
	}
}
