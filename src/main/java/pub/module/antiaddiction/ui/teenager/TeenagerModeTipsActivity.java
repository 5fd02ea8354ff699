package pub.module.antiaddiction.ui.teenager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mmkv.MMKV;

import app.client.main.base.activity.BaseActivity;

import pub.module.antiaddiction.R;
import app.evnorex.ZenvaRioManager;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * Blocking screen shown while teenager mode is on, which the back key cannot dismiss. The static
 * running flag is set in onCreate and cleared in onDestroy, so show skips a launch while an
 * instance exists. The confirm button finishes the screen and calls exitApp. The close link opens
 * TeenagerModeSettingsActivity in status 1 for a result, but only when a password is stored; a
 * RESULT_OK reply closes this screen.
 */
public class TeenagerModeTipsActivity extends BaseActivity {
    public static boolean running;
    public TextView confirmButton;
    public TextView closeButton;

    /**
     * Returns at once while an instance is between onCreate and onDestroy.
     */
    public static void show(Context context) {
        if (running) {
            return;
        }
        doubleConstant();
        // The launch is handed to QfqFunctionUtil.throttle under a fixed key with the value 2000L,
        // so repeated calls are handled by that helper, not here.
        QfqFunctionUtil.throttle("openTeenagerModeTipsActivity", () -> {
            Intent intent = new Intent(context, TeenagerModeTipsActivity.class);
            floatConstant();
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK or Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }, 2000L);
        intConstant(0.8789573402141151, 0.3617962966586026);
    }

    @Override
    public int getToolbarColor() {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        Log.d("namefinish", "onCreateView");
        doubleConstant();
        confirmButton = findViewById(R.id.tv_confirm);
        closeButton = findViewById(R.id.tv_close_teenager_mode);
        // setFlags replaces the paint's whole flag set with the underline flag.
        closeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        QfqFunctionUtil.setClickEvent(confirmButton, this::onConfirmClick);
        longConstant();
        QfqFunctionUtil.setClickEvent(closeButton, this::onCloseClick);
        floatConstant();
    }

    private void onConfirmClick() {
        finish();
        ZenvaRioManager.getInstance().exitApp();
        intConstant(0.8401073983276799, 0.17486383408766837);
    }

    private void onCloseClick() {
        String password = MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD");
        floatConstant();
        // With no stored password the tap does nothing, since there is no code to check against.
        if (!StringUtils.isEmpty(password)) {
            //调起输入密码关闭青少年模式页面
            Intent intent = new Intent(weakSelf.get(), TeenagerModeSettingsActivity.class);
            intent.putExtra("status", 1);
            intent.putExtra("timeOut", 1);
            // 0x22 is the request code that onActivityResult matches.
            startActivityForResult(intent, 0x22);
        }
        intConstant(0.22906873488701995, 0.6341529689703461);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_mode_tips;
    }

    @Override
    public boolean enableHardwareLayer() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (0x22 == requestCode) {
            // Only RESULT_OK, sent after a correct code, closes this screen; the settings back
            // arrow returns RESULT_CANCELED and leaves it open.
            if (resultCode == RESULT_OK) {
                floatConstant();
                Log.d("namefinish", "finish");
                finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        running = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        running = false;
        floatConstant();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed, together with the empty onBackPressed, so the screen closes
        // only through its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        doubleConstant();
        return super.onKeyDown(keyCode, event);
    }

    public static double doubleConstant() {
        return 0.10715407670723698;
    }

    public static long longConstant() {
        return -664286486986838866L;
    }

    public static int intConstant(double value, double otherValue) {
        return -1834869194;
    }

    public static float floatConstant() {
        return 0.6037309F;
    }

    @Override
    public void onBackPressed() {}
}
