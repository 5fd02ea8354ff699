package biz.advert.module.reward.listener.cash;

import app.service.AuthProvider;
import com.app.main.ui.dialog.withdraw.WithdrawDialog;

/**
 * Holds the withdraw dialog for the Alipay auth started from it.
 */
public final class WithdrawAdListener implements AuthProvider.AuthCallback {
    public final WithdrawDialog dialog;

    public WithdrawAdListener(WithdrawDialog dialog) {
        this.dialog = dialog;
    }
}
