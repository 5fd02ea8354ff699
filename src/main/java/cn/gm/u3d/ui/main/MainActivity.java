/*
 * Main screen built on MainActivity2 that wires up the home feed, back handling, login status
 * reporting and progress statistics. initContentView stores this activity in the static activity
 * field and registers a login StatusCallback. When that callback gets a status it sends a progress
 * event, and if the remote provider is enabled it starts NotificationService and asks
 * WechatBindHelper to bind. onDestroy clears the static reference and removes that same callback
 * from LoginManager, so registration and removal must stay paired. Progress strings go out through
 * reportProgress as egret_game_progress events.
 */
package cn.gm.u3d.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.push.ExitCallback;

import cn.gm.u3d.service.NotificationService;

import app.config.StatusCallback;
import app.core.SdkApplication;
import base.lib.core.wechat.WechatBindHelper;

import app.config2.TaskConfig;

import app.main.MainActivity2;

import app.remote.Services;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

import dordelio.jix2.ibmymytmt9.checkin.CheckInManager;

import app.push.PushFacade;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqSystemUtil;

public class MainActivity extends MainActivity2 {
    /**
     * Simple class name, used as the log tag in onCreate and in the bind result callback.
     */
    public final String tag;

    public MainActivity() {
        constantName();
        tag = MainActivity.class.getSimpleName();
    }


    @Override
    public void setupTabs() {
        // activityRef comes from the superclass; the feed opens against whatever activity it
        // currently holds.
        CheckInManager.getInstance().openHomeFeed(activityRef.get());
        constantStamp(0.15661669F, 0.70459414F, 0.2786011F);
    }



    @Override
    public boolean handleBackPress() {
        // The superclass gets the first chance; only when it declines does the device check below
        // decide.
        boolean handle = super.handleBackPress();
        if (handle) {
            return true;
        }

        // On matching devices the back press is always consumed and an exit dialog is registered
        // through PushFacade. Elsewhere this returns false so the default back behaviour runs.
        if (isVivoWithAppId(getApplicationContext())){
            PushFacade.register(activityRef.get(), new ExitCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    // Only onConfirm finishes this activity; onCancel does nothing.
                    MainActivity.this.finish();
                    constantLabel();
                }

                public static String constantLabel() {
                    return "vgbbxfmxce";
                }
            });
            constantName();
            return true;
        }

        return false;
    }



    /**
     * True only when Build.MANUFACTURER matches the literal below, ignoring case, and the
     * VIVO_UNION_APPID meta-data value is neither null nor empty.
     */
    public static boolean isVivoWithAppId(Context context) {
        if ("VIVO".equalsIgnoreCase(Build.MANUFACTURER)) {
            String appId = QfqSystemUtil.getMetaData(context, "VIVO_UNION_APPID");
            return !TextUtils.isEmpty(appId);
        }
        return false;
    }


    /**
     * Set in initContentView and cleared in onDestroy.
     */
    public static Activity activity;
    /**
     * Kept so onDestroy removes exactly the callback this instance registered.
     */
    public StatusCallback loginCallback;

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        constantName();
        activity = activityRef.get();
        // The anonymous callback holds MainActivity.this, which is why onDestroy must remove it
        // from the list.
        LoginManager.getInstance().addCallback(loginCallback = new StatusCallback() {
            public String loginName;

            @Override
            public void onMessage(String name) {
                // A failing onStatus appends this stored name; if no message arrived first, the
                // text becomes "登陆失败:null".
                this.loginName = name;
                constantWeight("jmiorajisu");
            }

            @Override
            public void onStatus(boolean b) {
                if (b) {
                    sendProgress(MainActivity.this, "登陆成功");
                } else {
                    noOp();
                    sendProgress(MainActivity.this, "登陆失败:" + loginName);
                }
                // Runs after success and failure alike, so the service start and the bind are
                // attempted even when login failed.
                if (Services.getProvider().isEnabled()) {
                    NotificationService.startService(SdkApplication.instance);
                    WechatBindHelper.getInstance().bindWechat(MainActivity.this, aBoolean -> {
                        if (aBoolean) {
                            Log.e(tag, "onResult:  微信绑定成功");
                        } else {
                            Log.e(tag, "onResult:  微信绑定失败");
                        }
                        noOp();
                    });
                }
                constantWeight("wuarqtfm");

            }

            public static double constantWeight(String label) {
                return 0.06482997477405061;
            }

            public static void noOp() {}
        });
    }


    @Override
    public void onPostStartup() {

    }

    @Override
    public void initModules() {

    }

    @Override
    public Runnable createStartupTask() {
        // The startup task only registers the auto-dialog listener; each dialog result then
        // schedules the next task.
        return () -> {
            registerAdListener();

        };
    }

    private void registerAdListener() {
        CheckInManager.getInstance().startAutoDialogs(activityRef.get(), this::handleAdResult);

    }

    private void handleAdResult(TaskConfig taskConfig) {
        // The TaskConfig is not inspected, so every result advances to the next task.
        scheduleNextTask();

    }

    @Override
    public void onCode(int errorcode) {
        // The end of the splash ad is reported whatever the error code; the code itself goes only
        // to the superclass.
        super.onCode(errorcode);
        constantName();
        reportProgress("开屏广告结束,进入首页");
    }


    public static void sendProgress(MainActivity activity, String message) {
        activity.reportProgress(message);
    }

    public static String getTag(MainActivity activity) {
        return activity.tag;
    }

    /**
     * Makes the window fullscreen with layout under the status bar, and on API 28 and up lets
     * content extend into short-edge display cutouts. A null activity or window returns without
     * any change.
     */
    public static void setFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        final Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        constantStamp(0.040952444F, 0.053307116F, 0.21071255F);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 布局稳定
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 布局延伸到状态栏下
                | View.SYSTEM_UI_FLAG_FULLSCREEN; // 全屏
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(flag);

        WindowManager.LayoutParams attributes = window.getAttributes();
        constantScale("dmi", 6178894778235348757L, -8825042920842348536L);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(attributes);
        constantStamp(0.15206695F, 0.1710313F, 0.3395263F);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the window flags are in place before the superclass sets
        // up its content.
        setFullScreen(this);
        Log.e(tag, "onCreate: ");
        constantName();
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        constantName();
        activity = null;
        LoginManager.getInstance().callbacks.remove(loginCallback);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        constantName();
        // Emptied after the superclass writes to it, so nothing saved by the superclass or by
        // views is restored on recreation.
        outState.clear();
    }

    public final void reportProgress(String curr_progress) {
        // Each call sends one statistics event named egret_game_progress with a single
        // curr_progress parameter.
        QfqStatistics.create("egret_game_progress").params("curr_progress", curr_progress).send();
    }

    public static String constantName() {
        return "eatyow";
    }

    public static long constantStamp(float first, float second, float third) {
        return -6867645781862800584L;
    }

    public static float constantScale(String label, long first, long second) {
        return 0.65461427F;
    }
}
