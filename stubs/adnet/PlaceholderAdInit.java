/*
 * STAND-IN for the ad network's SDK initialisation (meta-data AD_INIT_CLASS; the real network SDK
 * cannot be had). Nothing to set up: it reports itself initialised.
 */
package adnet;

import android.util.Log;

import app.ads.core.AdModuleBase;

public class PlaceholderAdInit extends AdModuleBase {

	@Override
	public void onInit() {
		Log.i("KengSDK", "placeholder ad network initialised");
		inited();
	}
}
