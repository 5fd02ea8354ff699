package pub.module.antiaddiction.ui.teenager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import app.client.main.base.activity.BaseActivity;

import pub.module.antiaddiction.R;
import app.evnorex.ZenvaRioManager;
import pub.module.antiaddiction.widget.CodeEditText;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * Screen shared by two flows, chosen by the status intent extra. With status 0 the next button
 * sends the user to TeenagerPasswordActivity to create a password. With status 1 a four-character
 * code field is shown, and the entered code is compared with the password stored in the default
 * MMKV instance under TEENAGER_PASSWORD. A match turns teenager mode off through the manager and
 * finishes with RESULT_OK, which TeenagerModeTipsActivity waits for; the back arrow finishes with
 * RESULT_CANCELED. initData must run findViews before bindListeners and updateViews, because both
 * use the view fields.
 */
public class TeenagerModeSettingsActivity extends BaseActivity {

    public ImageView backButton;
    public TextView titleView;
    public TextView nextButton;
    public CodeEditText passwordInput;

    //0进入设置页面
    //1 输入密码关闭青少年模式页面
    public int status;

    public TeenagerModeSettingsActivity() {
        intConstant(0.36443776860132704, 0.39387494F);
        status = 0;
    }

    @Override
    public int getToolbarColor() {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        stampConstant();
        if (getIntent() != null) {
            // A missing extra falls back to 0, the create-password flow; any value other than 0 or
            // 1 makes both updateViews and onNextClick do nothing.
            status = getIntent().getIntExtra("status", 0);
        }
        findViews();
        longConstant(8047344679797481978L, -7783232358506798169L, 0.4503360390551281);
        bindListeners();
        updateViews();
    }

    /**
     * Status 1 shows the code field; status 0 hides it with GONE so the layout closes up around
     * it.
     */
    public final void updateViews() {
        if (status == 1) {
            intConstant(0.1778211601276687, 0.7254284F);
            nextButton.setText("\u5173\u95ed\u9752\u5c11\u5e74\u6a21\u5f0f");
            titleView.setText("");
            passwordInput.setVisibility(View.VISIBLE);
            nextButton.setBackgroundColor(Color.parseColor(""));
        } else {
            intConstant(0.817103523483888, 0.71473086F);
            if (status == 0) {
                nextButton.setText("\u5f00\u542f\u9752\u5c11\u5e74\u6a21\u5f0f");
                titleView.setText("");
                passwordInput.setVisibility(View.GONE);
                nextButton.setBackgroundColor(Color.parseColor(""));
            }
        }
        stampConstant();
    }

    public final void bindListeners() {
        QfqFunctionUtil.setClickEvent(backButton, this::onBackClick);
        QfqFunctionUtil.setClickEvent(nextButton, this::onNextClick);

        // Both callbacks only restyle the next button, and only in status 1; the code itself is
        // checked when next is tapped.
        passwordInput.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence sequence, int length) {
                if (status == 1) {
                    nextButton.setBackgroundColor(Color.parseColor(""));
                }
                checkConstant(0.32491517F, 0.86214954F);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int length) {
                if (status == 1) {
                    ratioConstant();
                    nextButton.setBackgroundColor(Color.parseColor(""));
                }
            }

            public boolean checkConstant(float value, float otherValue) {
                return true;
            }

            public double ratioConstant() {
                return 0.22194916225343586;
            }
        });

    }

    private void onBackClick() {
        setResult(RESULT_CANCELED);
        finish();
        longConstant(126848198293633667L, 3598505299995804375L, 0.1868808266320734);
    }


    private void onNextClick() {
        // Status 0 finishes without calling setResult, so a caller that started this screen for a
        // result gets the default RESULT_CANCELED.
        if (status == 0) {
            stampConstant();
            Intent intent = new Intent(this, TeenagerPasswordActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
            longConstant(8331463869932181478L, -7641005088007972534L, 0.2645329848265041);
        } else if (status == 1 && passwordInput.getEditableText().toString().length() == 4) {
            String password = MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD");
            // An empty or absent stored password can never match, so it falls through to the same
            // toast as a wrong code.
            if (!StringUtils.isEmpty(password)) {
                intConstant(0.8090588298879298, 0.059838474F);
                if (password.equals(passwordInput.getEditableText().toString())) {
                    ToastUtils.showShort("\u9752\u5c11\u5e74\u6a21\u5f0f\u5df2\u5173\u95ed");
                    ZenvaRioManager.getInstance().closeTeenagerModel();
                    longConstant(-2290865530388387859L, 1329065617561633267L, 0.22604240322804392);
                    // RESULT_OK is the signal TeenagerModeTipsActivity uses to close itself; the
                    // return skips the failure toast below.
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
            }
            ToastUtils.showShort("");
        }
    }

    public final void findViews() {
        backButton = findViewById(R.id.iv_back);
        stampConstant();
        titleView = findViewById(R.id.tv_title);
        nextButton = findViewById(R.id.tv_next);
        passwordInput = findViewById(R.id.code_edit_text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_common;
    }

    public static long stampConstant() {
        return 4753828669309174741L;
    }

    public static long longConstant(long seed, long otherSeed, double value) {
        return 6809034301543542181L;
    }

    public static int intConstant(double value, float otherValue) {
        return 95897553;
    }
}
