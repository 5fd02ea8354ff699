/*
 * Shows a check-in reward result as a dialog-styled activity, built from a JSON model passed in
 * the intent. launch registers a callback under a tag and starts the activity. initData parses the
 * model, and bindViews fills the title, the reward text, the close icon, the main button and a
 * feed ad. Every close path goes through closeWithData, which either calls notifyFinish at once or
 * first loads a fullscreen video. notifyFinish hands the data to the callback registered under the
 * same tag, then finishes. The back key is ignored.
 */
package com.landerex.newcomer.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ads.keyed.KeyedResponseCallback;
import app.service.AdRequestDispatcher;
import app.service.AdRouter;
import app.service.AdSdkManager;
import app.ad.dialog.DialogBuilder;
import app.ad.dialog.RewardDialogConfig;
import app.ads.listener.MessageCallback;
import app.callback3.CallbackRegistry;

import app.client.main.base.activity.BaseActivity;
import app.ad.feed.FeedAdView;
import com.landerex.newcomer.R;
import dordelio.jix2.ibmymytmt9.checkin.CheckInManager;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.utils.QfqFunctionUtil;

public class CheckinResultDialog extends BaseActivity {
    public JSONObject model;
    /**
     * Seconds before the close option appears; defaults to 3 and is replaced by the close button's
     * "time". The countdown runnable in bindViews decrements it down to 0.
     */
    public int countdown = 3;
    public String closeText;
    public String secondaryText;
    public String closeData;
    /**
     * A value above 0 selects the multiplier layout in bindViews and changes the direct-close rule
     * in closeWithData.
     */
    public int multipleCount;
    public boolean closeVisible;
    public boolean fullscreenEnabled;

    /**
     * The callback is registered before the start, under the same fromTag that is put in the
     * extras, so notifyFinish can later dispatch to it. initData parses the config's string form
     * as JSON.
     */
    public static void launch(Activity activity, RewardDialogConfig dialogConfig, String fromTag, MessageCallback callback) {
        CallbackRegistry.register(fromTag, callback);
        Intent intent = new Intent(activity, CheckinResultDialog.class);
        intent.putExtra("ext_popwindow_model", dialogConfig.toString());
        intent.putExtra("ext_popwindow_from", fromTag);
        activity.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        try {
            // On a JSONException, model stays null and the null check below finishes the activity
            // without binding views.
            model = new JSONObject(getIntent().getStringExtra("ext_popwindow_model"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (model == null) {
            finish();
            return;
        }
        this.bindViews();
    }

    public void bindViews() {
        // 查看是否能全屏
        if (CheckInManager.getInstance() != null && CheckInManager.getInstance().getSetting() != null) {
            fullscreenEnabled = CheckInManager.getInstance().getSetting().checkinCloseAD;
        }

        TextView positiveButton = findViewById(R.id.tv_positive_text);
        LinearLayout btnPositive = findViewById(R.id.btn_positive);
        View closeLink = findViewById(R.id.iv_close);
        setToolbarTitle(R.id.tv_title, model.optString("title", "恭喜获得"));

        // "topCloseButton" takes precedence over "closeButton". If neither exists, countdown stays
        // 3, closeVisible stays false and the texts stay null.
        JSONObject closeButton = model.optJSONObject("topCloseButton");
        if (closeButton == null) {
            closeButton = model.optJSONObject("closeButton");
        }
        if (closeButton != null) {
            countdown = closeButton.optInt("time", 3);
            closeVisible = closeButton.optInt("visible") == 1;
            closeText = closeButton.optString("text");
            secondaryText = closeButton.optString("text2");
            closeData = closeButton.optString("data");
        }
        closeLink.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        QfqFunctionUtil.setClickEvent(closeLink, this::dismissSilently);

        boolean hasReward = model.optInt("hasReward") == 1;
        // Spaces are stripped and a "+" is added when missing, so "1 00" with unit "coins" renders
        // "+100coins", with the unit at 20dp.
        String rewardCount = model.optString("rewardCount").replaceAll(" ", "");
        if (hasReward) {
            String unit = model.optString("rewardUnit");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!rewardCount.startsWith("+")) {
                builder.append("+");
            }
            builder.append(rewardCount);
            builder.append(unit, new AbsoluteSizeSpan(20, true), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            setToolbarTitle(R.id.tv_reward, builder);
        } else {
            setToolbarTitle(R.id.tv_reward, model.optString("desc", ""));
        }

        JSONObject multipleButtonInfo = model.optJSONObject("topButtonInfo");
        // A missing "topButtonInfo" counts as 0, which selects the countdown branch.
        multipleCount = multipleButtonInfo != null ? multipleButtonInfo.optInt("multipleCount") : 0;
        if (multipleCount > 0) {
            // 翻倍时展示翻倍按钮，关闭按钮延迟出现
            View iVideo = findViewById(R.id.iv_video);
            iVideo.setVisibility(multipleButtonInfo.optInt("isVideo") == 1 ? View.VISIBLE : View.GONE);
            positiveButton.setText(multipleButtonInfo.optString("text", "奖励翻倍"));
            setToolbarTitle(R.id.tv_multiple, String.format("X%d倍", multipleCount)).setVisibility(View.VISIBLE);
            btnPositive.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn);
            // With the icon hidden and countdown 3, the close icon appears after 3000 ms. With
            // countdown 0 it stays hidden in this branch.
            if (!closeVisible && countdown > 0) {
                handler.postDelayed(() -> closeLink.setVisibility(View.VISIBLE), countdown * 1000L);
            }
            QfqFunctionUtil.setClickEvent(btnPositive, () -> closeWithButtonData(multipleButtonInfo));
        } else {
            // With countdown 3, the button shows "closeText (3s)", "(2s)", "(1s)" at one-second
            // steps. At 0 it reveals the close icon and shows secondaryText. Only then is the
            // click handler attached, so taps during the countdown do nothing here.
            positiveButton.post(new Runnable() {
                @Override
                public void run() {
                    if (countdown > 0) {
                        positiveButton.setText(String.format("%s (%ds)", closeText, countdown));
                        btnPositive.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn_dark);
                        --countdown;
                        handler.postDelayed(this, 1000);
                    } else {
                        closeLink.setVisibility(View.VISIBLE);
                        positiveButton.setText(secondaryText);
                        btnPositive.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn);
                        QfqFunctionUtil.setClickEvent(btnPositive, () -> closeWithCloseData());
                    }
                }

                private void closeWithCloseData() {
                    closeWithData(closeData);
                }
            });
        }

        FeedAdView feedAdView = findViewById(R.id.qfq_feed);
        feedAdView.setAdCode(model.optString("adCode"));
        //  全屏图
        if (this.fullscreenEnabled) {
            // When enabled, a fullscreen ad opens as soon as the view is bound, separately from
            // the one closeWithData may load.
            AdSdkManager.getInstance().getService(AdRouter.class).openFullScreen(this.weakSelf.get(), "checkin_close_fullscreen");
        }
    }

    private void dismissSilently() {
        closeWithData("");
    }

    private void closeWithButtonData(JSONObject jsonObject) {
        closeWithData(jsonObject.optString("data"));
    }

    // 部分情况下直接关闭，否则先展示全屏再关闭
    public final void closeWithData(final String data) {
        // Closes directly when fullscreen is disabled, or when a multiplier button passes
        // non-empty data. Otherwise, for example for the close icon's empty data, a fullscreen
        // video is loaded first, and the callback receives this activity and the data.
        if ((!TextUtils.isEmpty(data) && this.multipleCount > 0) || !this.fullscreenEnabled) {
            notifyFinish(data);
            return;
        }
        AdRequestDispatcher dispatcher = AdSdkManager.getDispatcher();
        DialogBuilder builder = new DialogBuilder(weakSelf.get());
        builder.setTitle("checkin_close_fullscreen");
        // The ad dialog is not cancelable.
        builder.setCancelable(false);
        dispatcher.loadFullscreenVideo(builder, new KeyedResponseCallback(this, data));
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_checkin_result_v1;
    }

    @Override
    public int getMainThemeColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    /**
     * With no "ext_popwindow_from" extra nothing is dispatched, but the activity still finishes.
     */
    public final void notifyFinish(String data) {
        String from = "";
        if (getIntent() != null) {
            from = getIntent().getStringExtra("ext_popwindow_from");
        }
        if (!TextUtils.isEmpty(from)) {
            CallbackRegistry.dispatch(from, data);
        }
        finish();
    }

    /**
     * success and message are ignored. Only the data reaches the callback.
     */
    public final void notifyFinish(String data, boolean success, String message) {
        notifyFinish(data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here, together with the empty onBackPressed, leaves the buttons
        // as the way to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }

}
