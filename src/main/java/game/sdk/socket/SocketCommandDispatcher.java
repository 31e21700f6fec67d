/*
 * Turns a command string of the form name or name:argument into one SDK action. The text before
 * the first colon selects the action, and each branch first checks that its manager instance
 * exists. exchange, pay and alphaPay read arr[1], the text after the first colon. A name matching
 * no case does nothing beyond the log line.
 */
package game.sdk.socket;

import android.util.Log;

import ad.sdk.core.AdManager;
import ad.sdk.core.AnnouncementManager;
import ad.sdk.core.ExchangeManager;
import ad.sdk.core.LifecycleManager;
import ad.sdk.base.AppContext;

//调度器
public class SocketCommandDispatcher {
    public static void doFunc(String code){
        Log.i("KengSDKSocket", "func:"+code);
        // For example "pay:3" splits to ["pay", "3"], while "pay" alone has no arr[1] and throws
        // ArrayIndexOutOfBoundsException.
        String[] arr = code.split(":");
        switch (arr[0]){
            case "close":{ //关闭
                if(AppContext.getContext() != null) AppContext.close(AppContext.getContext());
                break;
            }
            case "showAd":{ //插屏广告
                if(AdManager.getInstance() != null) AdManager.getInstance().showInterstitial();
                break;
            }
            case "showBanner":{ //横幅广告
                if(AdManager.getInstance() != null) AdManager.getInstance().showBannerAd();
                break;
            }
            case "showVideoAd":{ //视频广告
                if(AdManager.getInstance() != null) AdManager.getInstance().showVideoAd();
                break;
            }
            case "showTargetAd":{
                // Only logs a message, and no ad is shown.
                Log.i("KengSDK", "无广告组件只支持一个广告！");

                break;
            }
            case "share":{ //分享
                // Shares fixed test title, text, icon and link values, passing the app's package
                // name as the first argument.
                if(AnnouncementManager.getInstance() != null) AnnouncementManager.getInstance().share(
                        AppContext.getContext().getPackageName(),
                        "debug测试",
                        "测试内容测试内容",
                        "http://cdn.example/icon/icon.png", "http://home.example");
                break;
            }
            case "openAnnouncement":{ //打开公告
                if(AnnouncementManager.getInstance() != null) AnnouncementManager.getInstance().openAnnouncement();
                break;
            }
            case "exchange":{ //励码兑换
                // The code after the colon is passed on, with null as the third argument.
                if(AnnouncementManager.getInstance() != null) ExchangeManager.products(AppContext.getContext(), arr[1], null);
                break;
            }
            case "pay":{ //商品
                // Integer.valueOf throws NumberFormatException for a non-numeric argument such as
                // "pay:abc".
                if(LifecycleManager.getInstance() != null) LifecycleManager.getInstance().pay(Integer.valueOf(arr[1]));
                break;
            }
            case "alphaPay":{ //商品
                // Reports a successful payment for the given item straight to the pay listener,
                // without going through pay.
                if(LifecycleManager.getInstance() != null) LifecycleManager.getInstance().mPayListener.onPostPay(true, Integer.valueOf(arr[1]));
                break;
            }
        }
    }
}
