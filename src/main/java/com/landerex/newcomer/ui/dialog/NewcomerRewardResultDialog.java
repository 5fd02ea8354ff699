/*
 * Shows the newcomer reward result on top of CountdownActivity, supplying its countdown label, end
 * label and layout. The button is dark while the countdown runs and switches to the normal
 * background when the base class reports the end. A tap finishes the activity.
 */
package com.landerex.newcomer.ui.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.landerex.newcomer.R;
import app.modules.main.ui.activity.CountdownActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public class NewcomerRewardResultDialog extends CountdownActivity {

    @Override
    public String getEndText() {
        return "收下奖励";
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The dark background is set only when a countdown is running. With 0 seconds, the
        // layout's default stays.
        if (countdownSeconds > 0) {
            countdownText.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn_dark);
        }
        // The handler is attached immediately, so a tap closes the screen even mid-countdown.
        QfqFunctionUtil.setClickEvent(countdownText, this::closeWindow);
    }

    private void closeWindow() {
        finish();
    }

    @Override
    public String getCountdownText() {
        return String.format("奖励到账中(%ds)", countdownSeconds);
    }

    @Override
    public void onCountdownEnd() {
        // The base end handling runs first, then the button switches to the active background.
        super.onCountdownEnd();
        countdownText.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_newcomer_reward_result_v1;
    }

}
