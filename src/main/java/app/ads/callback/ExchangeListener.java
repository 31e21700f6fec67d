package app.ads.callback;

import org.json.JSONObject;

/**
 * Request callbacks; unlike ResultCallback, a failure also carries the status code.
 */
public interface ExchangeListener {

	/**
	 * 请求成功
	 * 
	 * @param statusCode
	 *            http状态码
	 * @param data
	 *            返回数据
	 */
	public abstract void onFinish(int statusCode,JSONObject data);

	/**
	 * 请求失败
	 * 
	 * @param msg
	 *            错误信息
	 */
	public abstract void onFailure(int statusCode,String msg);
}
