/*
 * STAND-IN for Huawei HMS Agent (com.huawei.android.hms.agent), which cannot be had here:
 * the pay signature helper. Real SHA256withRSA signing and checking with java.security over the
 * "key=value&..." text of the fields (sorted by name, empty ones and sign left out);
 * keys are Base64 PKCS#8 (private) / X.509 (public). A bad or empty key: rsaSign gives null, checkSign false.
 */
package com.huawei.android.hms.agent.pay;

import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

public class PaySignUtil {

	public static String getStringForSign(OrderRequest request) {
		Map<String, Object> params = new TreeMap<>();
		params.put("requestId", request.getRequestId());
		params.put("time", request.getTime());
		params.put("keyType", request.getKeyType());
		params.put("merchantId", request.getMerchantId());
		return getNoSign(params);
	}

	public static String calculateSignString(PayReq request, String privateKey) {
		Map<String, Object> params = new TreeMap<>();
		params.put("productName", request.productName);
		params.put("productDesc", request.productDesc);
		params.put("merchantId", request.merchantId);
		params.put("applicationID", request.applicationID);
		params.put("amount", request.amount);
		params.put("requestId", request.requestId);
		params.put("country", request.country);
		params.put("currency", request.currency);
		params.put("sdkChannel", request.sdkChannel);
		params.put("urlVer", request.urlVer);
		params.put("merchantName", request.merchantName);
		params.put("serviceCatalog", request.serviceCatalog);
		params.put("extReserved", request.extReserved);
		params.put("url", request.url);
		return rsaSign(getNoSign(params), privateKey);
	}

	public static String rsaSign(String content, String privateKey) {
		if (content == null || privateKey == null) {
			return null;
		}
		try {
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey))));
			signature.update(content.getBytes(StandardCharsets.UTF_8));
			return Base64.getEncoder().encodeToString(signature.sign());
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean checkSign(PayResultInfo result, String publicKey) {
		if (result == null) {
			return false;
		}
		Map<String, Object> params = new TreeMap<>();
		params.put("returnCode", result.getReturnCode());
		params.put("requestId", result.getRequestId());
		params.put("orderID", result.getOrderID());
		params.put("amount", result.getAmount());
		params.put("time", result.getTime());
		return doCheck(getNoSign(params), result.getSign(), publicKey);
	}

	public static boolean checkSign(OrderResult result, String publicKey) {
		if (result == null) {
			return false;
		}
		Map<String, Object> params = new TreeMap<>();
		params.put("returnCode", result.getReturnCode());
		params.put("requestId", result.getRequestId());
		params.put("orderID", result.getOrderID());
		params.put("amount", result.getAmount());
		params.put("orderTime", result.getOrderTime());
		return doCheck(getNoSign(params), result.getSign(), publicKey);
	}

	private static boolean doCheck(String content, String sign, String publicKey) {
		if (sign == null || publicKey == null) {
			return false;
		}
		try {
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey))));
			signature.update(content.getBytes(StandardCharsets.UTF_8));
			return signature.verify(Base64.getMimeDecoder().decode(sign));
		} catch (Exception e) {
			return false;
		}
	}

	// 按名称排序的 key=value&...，空值不参与
	private static String getNoSign(Map<String, Object> params) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			if (entry.getValue() == null || "".equals(String.valueOf(entry.getValue()))) {
				continue;
			}
			text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
		}
		return text.toString();
	}
}
