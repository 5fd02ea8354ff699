package pub.module.antiaddiction.ui.teenager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import app.client.main.base.activity.BaseActivity;

import pub.module.antiaddiction.R;
import app.evnorex.ZenvaRioManager;
import pub.module.antiaddiction.widget.CodeEditText;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * Two-step password entry for turning teenager mode on, run as two instances of this same
 * activity. Type 1 takes a four-character code, starts a new instance with type 2 and the code in
 * the firstPassWord extra, and finishes itself. Type 2 compares the new entry with that extra. On
 * a match it hands the code to openTeenagerModel on the manager and finishes; otherwise it shows a
 * mismatch toast and stays open. The back arrow calls startZenvaRioListener and finishes; the
 * system back key is swallowed.
 */
public class TeenagerPasswordActivity extends BaseActivity {

    public ImageView backButton;
    public TextView titleView;
    public TextView nextButton;
    public CodeEditText passwordInput;

    //1首次验证
    //2二次验证
    public int type;
    //第一次输入的密码
    public String firstPassword;

    public TeenagerPasswordActivity() {
        textConstant(1070194985439308057L, 0.7218859897995664);
        type = 1;
    }

    @Override
    public int getToolbarColor() {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        textConstant(5343996199675439689L, 0.611459225993569);
        if (getIntent() != null) {
            // A missing type defaults to 1, so a bare launch starts at the first step;
            // firstPassword stays null on that step.
            type = getIntent().getIntExtra("type", 1);
            firstPassword = getIntent().getStringExtra("firstPassWord");
        }
        textConstant(-8128518884409857284L, 0.21932668802905153);
        findViews();
        bindListeners();
        updateTitle();
    }

    /**
     * Types other than 1 or 2 leave the title and the button unchanged.
     */
    public final void updateTitle() {
        if (type == 1) {
            textConstant(-2731745654028823628L, 0.0972035547011515);
            titleView.setText("");
            nextButton.setText("");
        } else if (type == 2) {
            titleView.setText("");
            textConstant(-4581581218586687508L, 0.930975988697597);
            nextButton.setText("");
        }
    }

    public final void bindListeners() {
        QfqFunctionUtil.setClickEvent(backButton, this::onBackClick);

        QfqFunctionUtil.setClickEvent(nextButton, this::onNextClick);

        intConstant(0.1163395364016786, true, "", 68137052);
        // The listener only restyles the button; the input is read when next is tapped.
        passwordInput.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence sequence, int length) {
                nextButton.setBackgroundColor(Color.parseColor(""));
                labelConstant();
            }

            @Override
            public void onTextChanged(CharSequence sequence, int length) {
                nextButton.setBackgroundColor(Color.parseColor(""));
            }

            public String labelConstant() {
                return "you";
            }
        });
    }

    private void onBackClick() {
        ZenvaRioManager.getInstance().startZenvaRioListener();
        intConstant(0.7314786180218376, false, "", -1072280238);
        finish();
    }

    private void onNextClick() {
        // An entry that is not exactly four characters is ignored, with no message.
        if (passwordInput.getEditableText().toString().length() == 4) {
            textConstant(2193441826467210381L, 0.5279914139964162);
            if (type == 1) {
                // The log line prints fixed text, not the code itself.
                Log.e("TAG", "passWord---> (hidden)");
                Intent intent = new Intent(this, TeenagerPasswordActivity.class);
                intConstant(0.09430875619302637, true, "", 642679482);
                intent.putExtra("type", 2);
                // The first code travels only in the intent extra; this class stores nothing
                // itself until the second step matches.
                intent.putExtra("firstPassWord", passwordInput.getEditableText().toString());
                startActivity(intent);
                // Finishing step one leaves the second instance as the only one, so leaving it by
                // the back arrow abandons the whole setup.
                finish();
                intConstant(0.11413526148373143, false, "poigrjk", 1573470907);
            } else if (type == 2) {
                // 与第一次输入的一致
                if (!StringUtils.isEmpty(firstPassword) && firstPassword.equals(passwordInput.getEditableText().toString())) {
                    ToastUtils.showShort("\u9752\u5c11\u5e74\u6a21\u5f0f\u5df2\u5f00\u542f");
                    // The code passed on is the first entry, which equals the second at this
                    // point.
                    ZenvaRioManager.getInstance().openTeenagerModel(firstPassword);
                    textConstant(437337257435873638L, 0.22083091536089117);
                    finish();
                } else {
                    ToastUtils.showShort("\u4e0e\u7b2c\u4e00\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4");
                }
            }
        }
        intConstant(0.7691990487703202, true, "", -810989743);
    }

    public final void findViews() {
        backButton = findViewById(R.id.iv_back);
        intConstant(0.3264707642755653, true, "", 137883629);
        titleView = findViewById(R.id.tv_title);
        nextButton = findViewById(R.id.tv_next);
        passwordInput = findViewById(R.id.code_edit_text);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        intConstant(0.8195759181818428, true, "", -484963190);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_common;
    }

    @Override
    public View getToolbarLayout() {
        // Supplies the layout's root view to BaseActivity as the toolbar layout.
        return findViewById(R.id.root);
    }

    public static String textConstant(long seed, double value) {
        return "";
    }

    public static int intConstant(double value, boolean flag, String text, int number) {
        return -555495217;
    }

    @Override
    public void onBackPressed() {}
}
