package rentebex.ipk.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;

import ad.sdk.base.AppContext;
import ad.sdk.core.ExchangeManager;
import app.ads.callback.ExchangeListener;
import sdk.core.feature.util.ToastUtil;

/**
 * 兑换码输入界面
 */
public class ExchangeActivity extends Activity {
	private static ExchangeListener mListener;
	private EditText mInput;

	public static void show(Context pContext, ExchangeListener pListener) {
		mListener = pListener;
		pContext.startActivity(new Intent(pContext, ExchangeActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppContext.getIdByName(this, "layout", "vector_activity_exchange"));
		mInput = (EditText) findViewById(AppContext.getIdByName(this, "id", "a_exchange_input"));

		// 确定兑换
		findViewById(AppContext.getIdByName(this, "id", "a_exchange_doY")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exchange(mInput.getText().toString().trim());
			}
		});

		// 取消
		findViewById(AppContext.getIdByName(this, "id", "a_exchange_doN")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void exchange(String code) {
		if (code.equals("")) {
			ToastUtil.showLongToast(this, "请输入兑换码");
			return;
		}
		ExchangeManager.products(this, code, new ExchangeListener() {
			@Override
			public void onFinish(int statusCode, JSONObject data) {
				Log.i("KengSDK", "兑换成功：" + data);
				ToastUtil.showLongToast(ExchangeActivity.this, "兑换成功");
				if (mListener != null) {
					mListener.onFinish(statusCode, data);
				}
				finish();
			}

			@Override
			public void onFailure(int statusCode, String msg) {
				Log.i("KengSDK", "兑换失败：" + statusCode + " " + msg);
				ToastUtil.showLongToast(ExchangeActivity.this, msg);
				if (mListener != null) {
					mListener.onFailure(statusCode, msg);
				}
			}
		});
	}
}
