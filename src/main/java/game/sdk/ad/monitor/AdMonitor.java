/*
 * Reports ad events to the backend's sdkAd/monitor endpoint with a GET request whose query carries
 * the ad platform key, the ad type and the action. pushAction casts the app context to an Activity
 * and posts the work onto its UI thread, so AppContext must hold an Activity when it is called.
 * The static strings give the ad type values callers pass. Outcomes are only logged, and nothing
 * is returned or retried for the caller.
 */
package game.sdk.ad.monitor;

import android.app.Activity;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import ad.sdk.base.AppContext;
import ad.sdk.base.SdkBase;

public class AdMonitor {
    //广告类型
    public static String AD = "insertScreen";
    public static String BANNER = "banner";
    public static String START = "begin";
    public static String EXIT_AD = "exit";

    public static String FULLSCREEN = "fullScreen";
    public static String VIDEO = "video";

    public static void pushAction(String adName,String adType,String adAction){
        ((Activity)AppContext.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new client is created per call, so each report is sent independently of
                // earlier ones.
                AsyncHttpClient client = new AsyncHttpClient();
                String url = SdkBase.getAppAPI("sdkAd/monitor");
                SdkBase.updateClient(client);
                // Values are appended as given after the base API URL, for example adName "x",
                // adType "banner", action "show" adds &adPlatformKey=x&adType=banner&action=show.
                url += "&adPlatformKey="+adName;
                url += "&adType="+adType;
                url += "&action="+adAction;

                Log.i("KengSDK", "GET "+url);
                Log.i("KengSDKEvent", "侦听广告_"+adName+"#"+adType+"#"+adAction);
                client.get(url, new JsonHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        Log.i("KengSDKEvent", "侦听广告_失败:"+adName+"#"+adType+"#"+adAction);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // A success callback with any status other than 200 is logged as a
                        // failure, the same as onFailure.
                        if (statusCode == 200) {
                            Log.i("KengSDK", "侦听广告_成功:"+adName+"#"+adType+"#"+adAction);
                        }else {
                            Log.i("KengSDKEvent", "侦听广告_失败:"+adName+"#"+adType+"#"+adAction);
                        }
                    }
                });
            }
        });

    }
}
