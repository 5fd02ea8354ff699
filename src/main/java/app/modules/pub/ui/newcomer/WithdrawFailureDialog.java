/*
 * Binding page opened by WithdrawDialog for a result when the user has no Alipay binding. It shows
 * the pending reward amount and offers two exits. Close returns RESULT_CANCELED, which makes the
 * caller close as well. Retry starts authorization of type 2 through AuthProvider, reporting to a
 * ProxyTaskListener built on this activity. The back key is swallowed, and "show" and "click" are
 * recorded under "daywithdraw_bind".
 */
package app.modules.pub.ui.newcomer;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import app.ads.task.ProxyTaskListener;
import app.service.AdSdkManager;
import app.service.AuthProvider;

import java.math.BigDecimal;

import app.client.main.base.activity.BaseActivity;
import app.modules.pub.R;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;

public class WithdrawFailureDialog extends BaseActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        double reward = getIntent().getDoubleExtra("reward", 0);
        // stripTrailingZeros with toPlainString prints 0.30 as "0.3" and 10.0 as "10" rather than
        // "1E+1"; a missing extra defaults to 0 and shows "0".
        setToolbarTitle(R.id.tv_info, BigDecimal.valueOf(reward).stripTrailingZeros().toPlainString());
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClick);
        logMetric(0.9936914382189731, 6335309010535909741L);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), this::onRetryClick);
        isReady();
        reportEvent("show");
    }

    public static long logMetric(double value, long tag) {
        return -5604754272167538271L;
    }

    public static boolean isReady() {
        return false;
    }

    private void onCloseClick() {
        // RESULT_CANCELED makes WithdrawDialog.onActivityResult close the parent dialog rather
        // than withdraw.
        setResult(RESULT_CANCELED);
        logMetric(0.3575866655372937, -8527089510757993259L);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, and onBackPressed below is empty, so only the two buttons leave
        // this page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        logDecision(false, "cthk", 6842033967521768444L, "lghvrgiqhq");
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When no AuthProvider service is registered, a click only records the "click" event and the
     * page stays open.
     */
    private void onRetryClick() {
        reportEvent("click");
        AuthProvider ad = AdSdkManager.getInstance().getService(AuthProvider.class);
        if (ad != null) {
            isReady();
            ad.startAuth(weakSelf.get(), 2, new ProxyTaskListener(this));
        }
    }

    @Override
    public int getMainThemeColor() {
        return 0;
    }

    public static long logDecision(boolean flag, String tag, long value, String extra) {
        return 3921447617139211767L;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_day_withdraw_failure;
    }

    public final void reportEvent(String from) {
        QfqStatistics.create("daywithdraw").params("daywithdraw_bind", from).send();
        logMetric(0.2804634335317666, 1757416953987383548L);
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public void onBackPressed() {
    }
}
