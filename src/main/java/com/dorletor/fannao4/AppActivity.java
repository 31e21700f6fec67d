/*
 * Sets up the game's full-screen GL view and connects it to an ad SDK, a recommendation wall and
 * the KengSDK lifecycle. onCreate initializes KengSDK before the superclass runs. It then
 * registers ad, reward and recommendation callbacks that pass results into the game through
 * GameJNI.callFunc. Later lifecycle and activity-result events go to KengSDK.getInstance(). The
 * sound choice is kept as a string in music_volume: onSoundChangeRequest writes it and onCreate
 * reads it.
 */
package com.dorletor.fannao4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dorletor.agent.GameJNI;
import com.dorletor.agent.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

import app.ads.callback.ResultCallback;
import app.ads.core.AdSlot;
import app.ads.core.RewardListener;
import app.ads.core.AdListener;
import ad.sdk.core.AdManager;
import sdk.ads.platform.manager.RecommendManager;

import rentebex.ipk.agent.KengSDK;
import rentebex.ipk.agent.activity.ExtensionActivity;

@SuppressLint("NewApi")
public class AppActivity extends MainActivity implements ExtensionActivity {
    /**
     * "2" means no sound choice has been recorded; onSoundChangeRequest only ever writes "0" or
     * "1".
     */
    private String music_volume = "2";

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB 5-6-5 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        this.hideBottomUIMenu();
        return glSurfaceView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, and the lifecycle methods below all go through
        // KengSDK.getInstance().
        KengSDK.init(this);
        super.onCreate(savedInstanceState);

        AdSlot slot = new AdSlot();
        // The same AdSlot is passed for both slot arguments, and every listener callback is left
        // empty.
        AdManager.getInstance().initAD(slot, slot, new AdListener() {
            @Override
            public void onDismissed() {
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

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onDataResuest() {
            }
        });

        // 初始化推荐墙
        RecommendManager.init(this, new ResultCallback() {
            @Override
            public void onFinish(int code, final JSONObject object) {
                System.out.printf("推荐墙初始化成功：%s", object.toString());

                // Hands the JSON to the game after a 6000 ms delay, and the task runs on the
                // timer's background thread rather than the UI thread.
                TimerTask task = new TimerTask() {
                    public void run() {
                        GameJNI.callFunc("getRecommendAppCallback", object.toString());
                    }
                };

                // A daemon timer does not keep the process alive while the task is still pending.
                Timer timer = new Timer(true);
                timer.schedule(task, 6000);
            }

            @Override
            public void onFailure(String msg) {
                System.out.printf("推荐墙初始化失败：%s", msg);
            }
        });

        // 判断游戏声音开关
        if (!music_volume.equals("2")) {
            // Only a stored "0" or "1" is passed on, and the default "2" leaves the game's sound
            // setting as it is.
            GameJNI.setSoundOff(music_volume);
        }

        // 设置广告回调
        AdManager.getInstance().setAdRewardListener(new RewardListener() {
            @Override
            public void onError() {
                Log.i("KengSDK", "get error listener");
                Toast.makeText(AppActivity.this, "抱歉，暂时无法领取奖励", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewar() {
                Log.i("KengSDK", "get rewar listener");
                // Tells the game through its videoAdCallBack handler that the reward was earned.
                GameJNI.callFunc("videoAdCallBack", "true");
            }
        });
    }

    @Override
    public void onSoundChangeRequest(Number volume) {
        System.out.printf("音效开关状态：%d", volume);
        // Any value whose intValue() is 0 turns sound off: 0.7 truncates to 0 and stores "0",
        // while 3 stores "1".
        if (volume.intValue() == 0) {
            music_volume = "0";
        } else {
            music_volume = "1";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        KengSDK.getInstance().activityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        KengSDK.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        KengSDK.getInstance().resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        KengSDK.getInstance().pause();
        super.onPause();
    }


    @SuppressLint("NewApi")
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the flags when the window regains focus, because bars shown in the meantime
        // can clear them.
        if (hasFocus) {
            hideBottomUIMenu();
        }
    }
}
