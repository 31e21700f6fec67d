/*
 * Creates and drives one static banner ad whose implementation class name is read from the app
 * metadata key AD_BANNER_CLASS. init has to run before the other calls do anything. Until then, or
 * when the key is absent, the static reference stays null and show, setGravity and close quietly
 * return. When the ad reports dismissal, the listener clears the reference, so later calls are
 * no-ops until init runs again.
 */
package game.sdk.ad.manager;

import android.util.Log;

import ad.sdk.base.AppContext;
import app.ads.core.AdFactory;
import app.ads.core.BannerAd;
import app.ads.core.AdListener;

public final class BannerAdManager {
    private static BannerAd _bannerAd;

    public BannerAdManager() {
    }

    public static void init() {
        // Cleared first so that a repeated init with the key now missing leaves no earlier ad
        // reachable.
        _bannerAd = null;

        if (AppContext.getMetaDataKey(AppContext.getContext(), "AD_BANNER_CLASS") != null) {
            Log.i("KengSDK", "初始化横幅广告：" + AppContext.getMetaDataKey(AppContext.getContext(), "AD_BANNER_CLASS"));
            // The metadata value is looked up afresh for the null check, the log line and the
            // factory call rather than stored once.
            _bannerAd = AdFactory.newBannerAdInstance(
                    AppContext.getContext(),
                    AppContext.getMetaDataKey(AppContext.getContext(), "AD_BANNER_CLASS"),
                    new AdListener() {

                        @Override
                        public void onDataResuest() {

                        }

                        @Override
                        public void onDismissed() {
                            _bannerAd = null;
                        }

                        @Override
                        public void onError(String meg) {
                        }

                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onClick() {
                        }

                        @Override
                        public void onDownload() {
                        }

                        @Override
                        public void onActive() {
                        }
                    });
        }
    }

    public static void show() {
        if(_bannerAd != null) _bannerAd.show();
    }

    public static void setGravity(int pGravity, int pointy) {
        // Both ints are forwarded unchanged, with null as the third argument to setAdGravity.
        if(_bannerAd != null) _bannerAd.setAdGravity(pGravity, pointy, null);
    }

    public static void close() {
        if(_bannerAd != null) _bannerAd.close();
    }

}
