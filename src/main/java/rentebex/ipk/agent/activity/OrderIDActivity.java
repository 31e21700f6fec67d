package rentebex.ipk.agent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ad.sdk.base.AppContext;
import game.sdk.pay.OrderManager;
import rentebex.data.ProductData;
import rentebex.handler.PayHandler;

/**
 * 未完成订单列表：订单号、商品、金额、日期
 */
public class OrderIDActivity extends Activity {

	public static void show() {
		Context context = AppContext.getContext();
		context.startActivity(new Intent(context, OrderIDActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppContext.getIdByName(this, "layout", "keng_checkbuy_listview"));

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		JSONArray orders = OrderManager.getWaitingOrders();
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.optJSONObject(i);
			ProductData product = PayHandler.getInstance().payCodes.getProductData(order.optInt("payId"));
			Map<String, String> item = new HashMap<String, String>();
			item.put("orderId", order.optString("orderId"));
			if (product != null) {
				item.put("productName", product.getName());
				item.put("amount", String.format(Locale.CHINA, "%.2f元", product.getPrice()));
			}
			item.put("date", format.format(new Date(order.optLong("time"))));
			items.add(item);
		}

		ListView listView = (ListView) findViewById(AppContext.getIdByName(this, "id", "check_listview"));
		listView.setAdapter(new SimpleAdapter(this, items,
				AppContext.getIdByName(this, "layout", "keng_checkbuy_listview_item"),
				new String[] { "orderId", "productName", "amount", "date" },
				new int[] { AppContext.getIdByName(this, "id", "txt_orderID"),
						AppContext.getIdByName(this, "id", "txt_productName"),
						AppContext.getIdByName(this, "id", "txt_amount"),
						AppContext.getIdByName(this, "id", "txt_date") }));

		findViewById(AppContext.getIdByName(this, "id", "btu_exit")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
