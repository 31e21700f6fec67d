package rentebex.ipk.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.dorletor.fannao4.TestApp;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.sdk.base.AppContext;

@RunWith(RobolectricTestRunner.class)
public class RuleManagerTest {

	@Test
	public void configIsLoadedDefaultSectionThenChannelSection() throws Exception {
		RuleManager.addRule("is_DisableOrderShow", true);
		RuleManager.init(AppContext.getContext()); // kengrule.config: default "is_DisableOrderShow": 0
		assertFalse(RuleManager.getRule("is_DisableOrderShow"));

		JSONObject config = new JSONObject("{\"default\":{\"rt_a\":1,\"rt_b\":0},\"huawei\":{\"rt_b\":1}}");
		RuleManager.initRules(config, "default");
		RuleManager.initRules(config, AppContext.getMetaDataKey("KENG_CHANNEL"));
		assertTrue(RuleManager.getRule("rt_a"));
		assertTrue(RuleManager.getRule("rt_b"));
		assertFalse(RuleManager.getRule("rt_unknown"));
	}

	@Test
	public void encryptedConfigIsReadWithTheAppKey() throws Exception {
		String json = "{\"default\":{\"is_review_forever\":1}}";
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		byte[] key = AppContext.getMetaDataKey("KENG_APPKEY").substring(0, 16).getBytes("UTF-8");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		String encrypted = Base64.encodeToString(cipher.doFinal(json.getBytes("UTF-8")), Base64.DEFAULT);
		assertEquals(-1, encrypted.indexOf("{"));
		assertEquals(json, AppContext.Decrypt(encrypted));
	}

	@Test
	public void applyOneRuleFreezesLaterSectionsAndMetaDataOverrides() throws Exception {
		RuleManager.initRules(new JSONObject("{\"default\":{\"rt_one\":0,\"is_apply_one_rule\":1}}"), "default");
		RuleManager.initRules(new JSONObject("{\"huawei\":{\"rt_one\":1}}"), "huawei");
		assertFalse(RuleManager.getRule("rt_one"));

		TestApp.setMetaData("rt_one", "open");
		assertTrue(RuleManager.getRule("rt_one"));
		TestApp.setMetaData("rt_one", "close");
		RuleManager.addRule("is_apply_one_rule", true);
		assertFalse(RuleManager.getRule("rt_one"));

		// "close" in the manifest lifts is_apply_one_rule, so it can be switched off again
		TestApp.setMetaData("is_apply_one_rule", "close");
		RuleManager.addRule("is_apply_one_rule", false);
		TestApp.setMetaData("is_apply_one_rule", null);
		assertFalse(RuleManager.getRule("is_apply_one_rule"));
	}
}
