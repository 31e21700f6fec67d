package rentebex.ipk.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import ad.sdk.base.AppContext;
import ad.sdk.core.LifecycleManager;
import rentebex.data.ProductData;
import rentebex.handler.PayHandler;

/**
 * 支付确认界面：显示商品和价格，确认后交给支付渠道，取消则回调支付失败
 */
public class PayActivity extends Activity {
	private int mPayId;
	private int mOther;

	public static void start(Context pContext, int payId, int other, String channelKey, String channelName) {
		Intent intent = new Intent(pContext, PayActivity.class);
		intent.putExtra("payId", payId);
		intent.putExtra("other", other);
		intent.putExtra("channelKey", channelKey);
		intent.putExtra("channelName", channelName);
		pContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppContext.getIdByName(this, "layout", "keng_pay_activity"));

		mPayId = getIntent().getIntExtra("payId", -1);
		mOther = getIntent().getIntExtra("other", -1);
		String channelName = getIntent().getStringExtra("channelName");
		Log.i("KengSDK", "支付确认 " + mPayId + " " + getIntent().getStringExtra("channelKey"));

		// 商品名称和价格来自计费点
		ProductData product = PayHandler.getInstance().payCodes.getProductData(mPayId);
		TextView txtShow = (TextView) findViewById(AppContext.getIdByName(this, "id", "txtShow"));
		if (product != null) {
			String price = String.format(Locale.CHINA, "%.2f", product.getPrice());
			txtShow.setText("商品：" + product.getName() + "\n价格：" + price + "元\n支付方式：" + channelName);
		}

		findViewById(AppContext.getIdByName(this, "id", "keng_enter")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LifecycleManager.getInstance().pay(mOther);
				finish();
			}
		});
		findViewById(AppContext.getIdByName(this, "id", "keng_exit_btn")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LifecycleManager.getInstance().mPayListener.onPostPay(false, mPayId);
				finish();
			}
		});
	}
}
