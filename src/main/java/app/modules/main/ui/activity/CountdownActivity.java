/*
 * Shows a reward amount and unit read from the launching intent, then runs a one-second countdown
 * on the shared handler until it shows the subclass's end text and reveals the close icon.
 * Subclasses supply the text for each tick and the end text. The close icon calls finish, which
 * clears all handler callbacks and asks CheckInManager to open check-in before the activity ends.
 * The back key is ignored throughout.
 */
package app.modules.main.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.modules.main.R;
import dordelio.jix2.ibmymytmt9.checkin.CheckInManager;
import app.client.main.base.activity.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public abstract class CountdownActivity extends BaseActivity {
    public TextView countdownText;
    /**
     * Set to 1 by the constructor, so the first tick shows the countdown text and the tick one
     * second later ends it.
     */
    public int countdownSeconds;

    public CountdownActivity() {
        countdownSeconds = 1;
    }

    @Override
    public int getMainThemeColor() {
        return 0;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle(R.id.tv_money, getIntent().getStringExtra("coin"));
        setToolbarTitle(R.id.tv_unit, getIntent().getStringExtra("unit"));
        countdownText = (TextView) findViewById(R.id.tv_countdown);
        View closeButton = findViewById(R.id.iv_close);

        QfqFunctionUtil.setClickEvent(closeButton, this::closeWindow);

        // The tick runs on the handler that finish clears, so a pending tick is dropped once the
        // activity closes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (countdownSeconds <= 0) {
                    onCountdownEnd();
                } else {
                    countdownText.setText(getCountdownText());
                    handler.postDelayed(this, 1000);
                }
                // The decrement runs after both branches, and the end branch posts nothing, so the
                // loop stops at the first value of zero or less.
                countdownSeconds--;
            }
        });
    }

    public abstract String getCountdownText();

    public void onCountdownEnd() {
        countdownText.setText(getEndText());
        findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
    }

    public abstract String getEndText();

    private void closeWindow() {
        finish();
    }

    @Override
    public void finish() {
        handler.removeCallbacksAndMessages(null);
        CheckInManager.getInstance().openCheckIn(weakSelf.get());
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }
}
