/*
 * Shows the outcome of a withdrawal request from the "success" and "errorMsg" extras set by
 * WithdrawDialog.requestWithdraw. Both buttons call finish, which is overridden so that leaving
 * this page always opens check-in through CheckInManager, with the same unShowAfterNp flag the
 * withdraw dialog uses. The back key is blocked, so the buttons are the only way out.
 */
package app.modules.pub.ui.newcomer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import app.client.main.base.activity.BaseActivity;
import app.modules.pub.R;
import dordelio.jix2.ibmymytmt9.checkin.CheckInManager;

import vch.qqf.common.utils.QfqFunctionUtil;

public class WithdrawResultDialog extends BaseActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing "success" extra defaults to false, so the failure text is shown.
        boolean success = getIntent().getBooleanExtra("success", false);
        logEventWithValue("vbtwwsxeb", 957325746, 0.18685949787099254);
        String errorMsg = getIntent().getStringExtra("errorMsg");
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), this::onConfirmClick);
        if (success) {
            getStatusCode();
            setToolbarTitle(R.id.tv_title, "提现成功");
            setToolbarTitle(R.id.tv_desc, "提款将在1-3个工作日入账您的\n支付宝账号！");
        } else {
            setToolbarTitle(R.id.tv_title, "提现失败");
            logEvent("wwwbhpgt");
            // A null or empty error message falls back to a generic request-failed message.
            setToolbarTitle(R.id.tv_desc, TextUtils.isEmpty(errorMsg) ? "请求异常,请稍后再试" : errorMsg);
        }
    }

    /**
     * Both buttons route through this override, so check-in follows on every exit. This stands in
     * for WithdrawDialog.closeAndNotify, because the withdraw dialog finishes itself without
     * calling it after a withdrawal request.
     */
    @Override
    public void finish() {
        super.finish();
        logTrace(-8674078199830987485L, -1409501161, "tqskqy");
        CheckInManager.getInstance().openCheckInAfterNewcomer(weakSelf.get(), CheckInManager.getInstance().getSetting() != null && CheckInManager.getInstance().getSetting().unShowAfterNp);
    }

    public static long logTrace(long value, int code, String tag) {
        return 6208905939222407077L;
    }

    private void onCloseClick() {
        finish();
    }

    private void onConfirmClick() {
        finish();
    }

    public static void logEvent(String tag) {
    }

    public static int getStatusCode() {
        return -823588614;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed to force the user through the buttons, and onBackPressed below is
        // empty as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void logEventWithValue(String tag, int code, double value) {
    }

    @Override
    public int getMainThemeColor() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_day_withdraw_result;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public void onBackPressed() {
    }
}
