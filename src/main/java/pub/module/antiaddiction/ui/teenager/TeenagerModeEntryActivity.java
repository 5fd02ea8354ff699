package pub.module.antiaddiction.ui.teenager;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.client.main.base.activity.BaseActivity;

import pub.module.antiaddiction.R;
import app.evnorex.ZenvaRioManager;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * Teenager-mode prompt screen that the back key cannot close. Its enter button opens
 * TeenagerPasswordActivity with type 1 to begin choosing a password, then closes this screen. Its
 * other button calls startZenvaRioListener on the manager and closes the screen without turning
 * anything on.
 */
public class TeenagerModeEntryActivity extends BaseActivity {

    public TextView enterText;
    public TextView knowButton;

    @Override
    public int getToolbarColor() {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        enterText = findViewById(R.id.tv_enter_teenagers_mode);
        longConstant(2039637541, 888502798);
        knowButton = findViewById(R.id.tv_know);
        QfqFunctionUtil.setClickEvent(knowButton, this::onKnowClick);
        longConstant(667889540, -1530875692);
        QfqFunctionUtil.setClickEvent(enterText, this::onEnterClick);
        longConstant(-788810190, -2016584989);
    }

    private void onEnterClick() {
        // weakSelf comes from BaseActivity; type 1 makes the password screen treat this as the
        // first of its two entries.
        Intent intent = new Intent(weakSelf.get(), TeenagerPasswordActivity.class);
        longConstant(-1647631749, 39499395);
        intent.putExtra("type", 1);
        startActivity(intent);
        // Finishing here means the password flow does not come back to this prompt.
        finish();
    }

    private void onKnowClick() {
        ZenvaRioManager.getInstance().startZenvaRioListener();
        longConstant(-1502957056, 1678851476);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing KEYCODE_BACK, together with the empty onBackPressed, keeps the user here
        // until one of the two buttons is pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        longConstant(-156705234, 812479636);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean enableHardwareLayer() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_mode_entry;
    }

    public static long longConstant(int number, int otherNumber) {
        return -2198096186983684327L;
    }

    @Override
    public void onBackPressed() {}
}
