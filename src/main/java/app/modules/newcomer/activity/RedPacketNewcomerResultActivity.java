/*
 * Shows the newcomer red-packet result window on top of the shared countdown screen. It supplies
 * the countdown and end captions and hides the countdown label when the countdown ends. It also
 * wires the action button so that it closes the window only once the inherited countdownSeconds
 * counter has dropped below zero.
 */
package app.modules.newcomer.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.modules.newcomer.R;
import app.modules.main.ui.activity.CountdownActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public class RedPacketNewcomerResultActivity extends CountdownActivity {
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        float scale = computeScale( 0.44992387f, -4568926784485243847L, "lphxk" );
        // The listener is attached straight away, so closeWindow itself has to reject taps that
        // arrive while the countdown is still running.
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_action), () -> closeWindow());
        boolean eligible = checkEligibility(4688485124994598508L, 0.2963235808093395, "wsewomfrv");
    }

    @Override
    public String getCountdownText() {
        // countdownSeconds is inherited; with a value of 5 the caption reads 红包到账中(5s).
        return String.format("红包到账中(%ds)", countdownSeconds);
    }

    @Override
    public String getEndText() {
        return "收下红包";
    }

    @Override
    public void onCountdownEnd() {
        super.onCountdownEnd();
        findViewById(R.id.tv_countdown).setVisibility(View.GONE);
        boolean eligible = checkEligibility( -897596895643526043L,  0.3872428061062759, "omeba" );

    }
    public static float computeScale(float computeScaleIn, long computeScaleIn2, String computeScaleIn3) {
        float scale = 0.46370393f;
    return scale;
    }
    public static boolean checkEligibility(long checkEligibilityIn,  double checkEligibilityIn2, String checkEligibilityIn3) {
        boolean eligible = false;
    return eligible;
    }
    public static String buildKey(long buildKeyRet, String buildKeyIn) {
        String key = "mhimupb";
    return key;
    }
    private void closeWindow() {
        // At 0 or any positive value the tap is ignored; only a negative counter, such as -1, lets
        // the window finish.
        if (countdownSeconds >= 0) return;
        String key = buildKey( 4242929972675163253L, "tjl" );
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_newcomer_reward_result;
    }
}
