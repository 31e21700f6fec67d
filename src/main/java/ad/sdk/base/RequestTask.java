package ad.sdk.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 请求服务器数据，数据中带有image地址时一并下载图片
 */
public class RequestTask {
	private String mJSONString;
	private Bitmap mBitmap;

	// 请求不需要上下文，地址来自SdkBase
	public RequestTask(Context pContext) {
	}

	public void load(String action, final RequestListener listener) {
		AsyncHttpClient client = new AsyncHttpClient();
		String url = SdkBase.getClientURL(client, action);
		if (url.equals("error")) {
			listener.onError(this, "AndroidManfest配置信息不完整");
			return;
		}
		Log.i("KengSDK", "GET " + url);
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				mJSONString = new String(responseBody);
				String image = null;
				try {
					image = new JSONObject(mJSONString).optString("image", null);
				} catch (Exception e) {
					Log.i("KengSDK", "RequestTask data is not json");
				}
				if (image == null || image.equals("")) {
					listener.onComplete(RequestTask.this);
				} else {
					loadImage(image, listener);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				listener.onError(RequestTask.this, "网络请求失败：" + statusCode);
			}
		});
	}

	private void loadImage(String image, final RequestListener listener) {
		new AsyncHttpClient().get(image, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				mBitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
				listener.onImageComplete(RequestTask.this);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				listener.onError(RequestTask.this, "图片下载失败：" + statusCode);
			}
		});
	}

	public String getJSONString() {
		return mJSONString;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}
}
