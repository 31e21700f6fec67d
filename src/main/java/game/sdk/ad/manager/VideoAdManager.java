/*
 * Builds one static video ad from the class name in the app metadata key AD_VIDEO_CLASS, and
 * offers calls to show it and to ask whether it can play. init must run first. Without the key the
 * ad stays null, so showVideo does nothing and isCanPlay returns false. The listener ignores every
 * callback, so the reference is kept after the ad is dismissed.
 */
package game.sdk.ad.manager;

import android.util.Log;

import ad.sdk.base.AppContext;
import app.ads.core.VideoAd;
import app.ads.core.AdFactory;
import app.ads.core.AdListener;

public final class VideoAdManager {
    /**
     * The singleton exists to reach isCanPlay, the only instance method, while the ad itself lives
     * in the static field shared by all instances.
     */
    private static final VideoAdManager mVideoManager= new VideoAdManager();

    private static  VideoAd _videoAd;

    public VideoAdManager(){

    }

    public static VideoAdManager getInstance(){
        return mVideoManager;
    }

    public static void init() {

        // The field is not reset before this check, so calling init again after the key disappears
        // keeps the previously built ad.
        if (AppContext.getMetaDataKey(AppContext.getContext(), "AD_VIDEO_CLASS")!=null){
            Log.i("KengSDK", "初始化视频广告："+AppContext.getMetaDataKey(AppContext.getContext(), "AD_VIDEO_CLASS"));
            _videoAd = AdFactory.newVideoAdInstance(
                    AppContext.getContext(),
                    AppContext.getMetaDataKey(AppContext.getContext(), "AD_VIDEO_CLASS"),
                    new AdListener() {
                        @Override
                        public void onDismissed() {
                        }

                        @Override
                        public void onError(String meg) {
                        }

                        @Override
                        public void onDataResuest() {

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

    public static void showVideo(){
        if(_videoAd != null) _videoAd.show();
    }

    public Boolean isCanPlay(){
        // Falls back to false, boxed as a Boolean, when init never produced an ad.
        return _videoAd!=null? _videoAd.isCanPlay() : false;
    }

}
