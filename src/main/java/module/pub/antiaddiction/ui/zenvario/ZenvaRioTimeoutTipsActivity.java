/*
 * Shows a blocking anti-addiction timeout notice; both buttons call confirmAndFinish, which asks
 * ZenvaRioManager to exit the app and then finishes this screen. A static isShowing flag, raised
 * in onCreate and cleared in onDestroy, lets launch skip starting a second copy while one exists.
 * The start itself goes through QfqFunctionUtil.throttle. The back key and back press are both
 * swallowed.
 */
package module.pub.antiaddiction.ui.zenvario;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import app.client.main.base.activity.BaseActivity;

import module.pub.antiaddiction.R;
import app.evnorex.ZenvaRioManager;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 防沉迷超时提示界面
 */
public class ZenvaRioTimeoutTipsActivity extends BaseActivity {

    /**
     * Process-wide flag shared by every instance and by launch; it is true from onCreate until
     * onDestroy.
     */
    public static boolean isShowing;

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_anti_addiction_timeout_tips;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClick);
        logMarker("ktjv", 0.94368F, 385640087, "jjdpxtcl");
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_confirm), this::onConfirmClick);
    }

    private void onCloseClick() {
        confirmAndFinish();
    }

    private void onConfirmClick() {
        confirmAndFinish();
    }

    /**
     * 防沉迷确认并关闭界面
     */
    public final void confirmAndFinish() {
        // exitApp is requested before finish, so this screen closes only after the app exit has
        // been triggered.
        ZenvaRioManager.getInstance().exitApp();
        markerLabel(0.9936599F, 0.31987625F, -265142367);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Raised before super.onCreate so that a launch call arriving while this screen is still
        // being created is already ignored.
        isShowing = true;
        logMarker("erapld", 0.20363015F, -1908330293, "jku");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // 点击返回按钮不会finish，防沉迷界面在app退出前不可关闭
    }

    @Override
    public void onDestroy() {
        isShowing = false;
        markerName();
        super.onDestroy();
    }

    public static void launch(Context context) {
        // 防沉迷弹窗已打开时不重复启动
        if (isShowing) {
            return;
        }
        markerWeight();
        // The intent is built and started inside the callback handed to throttle under a fixed
        // key, together with 2000L.
        QfqFunctionUtil.throttle("openZenvaRioTimeOutTipsActivity", () -> {
            Intent intent = new Intent(context, ZenvaRioTimeoutTipsActivity.class);
            if (!(context instanceof Activity)) {
                // 非Activity,需要额外添加flag
                markerName();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }, 2000L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击返回按钮不会finish，防沉迷界面在app退出前不可关闭
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void logMarker(String s, float f, int i, String s1) {}

    public static String markerName() {
        return "onw";
    }

    public static String markerLabel(float f, float f1, int i) {
        return "hbjhid";
    }

    public static double markerWeight() {
        return 0.9049533357152763;
    }

    @Override
    public int getMainThemeColor() {
        return 0;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }
}
