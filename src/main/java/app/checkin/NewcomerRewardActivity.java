/*
 * Shows the one-time newcomer reward dialog and returns the user's choice to the caller through
 * the activity result. The reward amount comes from the check-in config in UserManager. Values
 * above 10000 are shown in yuan, and anything else is shown in coins. Claiming the reward, by a
 * tap or when the optional countdown ends, returns count and unit; the close button returns a
 * reject flag instead. The back key is swallowed, so those two paths are the only ways out. Each
 * step is reported as an "npWindows" statistic, and the page also loads a feed ad and preloads
 * either a full-screen or a rewarded video, depending on the config.
 */
package app.checkin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.usercenter.UserManager;
import ad.listener.FeedCallback;
import app.core.helper.AdLoader;
import app.core.helper.StatusBarUtil;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.R;
import app.model.ActivityConfig;
import app.ads.core.loader.AdLoadHelper;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.Base64Utils;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;

public class NewcomerRewardActivity extends AppCompatActivity {
    public ActivityConfig rewardInfo;
    /**
     * True only on the first display ever, because the stored preference is cleared right after it
     * is read.
     */
    public boolean firstShow;
    /**
     * Drives the once-per-second countdown; its callbacks are removed in onDestroy so they cannot
     * fire after the page is gone.
     */
    public final Handler handler = new Handler();
    public TextView actionView;
    public ViewGroup adContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qfq_newcomer_reward);

        rewardInfo = UserManager.getInstance().getCheckinLiveData().getValue();
        if (null == rewardInfo) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // Reads the flag before clearing it, so this display still counts as the first one in the
        // statistics sent below.
        firstShow = QfqPreferencesUtil.getBoolean(this, "is_first_show_newcomer_reward_dialog", true);
        if (firstShow) {
            QfqPreferencesUtil.putBoolean(this, "is_first_show_newcomer_reward_dialog", false);
        }

        trackNewcomerReward(rewardInfo.getFirstReward(), "新人礼弹窗展示");

        adContainer = findViewById(R.id.ad_container);
        AdLoadHelper.loadFeedAd(this, adContainer, "np_feed", new FeedCallback() {
            @Override
            public void onAdShow() {
                // The white dialog background is applied only once an ad actually shows, so an
                // empty container stays unstyled.
                adContainer.setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
            }
        });


        TextView contentView = findViewById(R.id.tv_content);
        int firstReward = rewardInfo.getFirstReward();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        float myFloatReward = 0.0f;
        String extras;
        // Values above 10000 are divided by 10000 and shown in yuan with one decimal, e.g. 15000
        // gives "1.5元"; 10000 itself gives "10000金币".
        if (firstReward > 10000) {
            myFloatReward = firstReward / 10000f;
            extras = "元";
            // Only the unit is appended at half size, so the number stays visually dominant.
            spannableStringBuilder.append(String.format(Locale.ENGLISH, "%.1f", myFloatReward)).append("元", new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            myFloatReward = firstReward;
            extras = "金币";
            spannableStringBuilder.append(String.format(Locale.getDefault(), "%d", (int) myFloatReward)).append("金币", new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        contentView.setText(spannableStringBuilder);

        actionView = findViewById(R.id.tv_action);

        // Copied into final locals because the click lambda needs effectively final values.
        final float finalCount = myFloatReward;
        final String finalUnit = extras;

        View actionLayout = findViewById(R.id.ll_action);
        QfqFunctionUtil.setClickEvent(actionLayout, () -> claimRewardDelayed(finalCount, finalUnit));

        // Pivot type 1 is relative to self, so the button pulses around its centre between 100%
        // and 110%, reversing every 500 ms indefinitely.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.10f, 1.0f, 1.10f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(RotateAnimation.REVERSE);
        scaleAnimation.setRepeatCount(RotateAnimation.INFINITE);
        actionLayout.startAnimation(scaleAnimation);

        if (rewardInfo.isAutoGetVideo()/*自动领取视频*/) {
            // Starts the visible countdown that ends in an automatic claim; e.g. a countdown of 3
            // shows 3s, 2s and 1s, then claims on reaching 0.
            updateCountdown(myFloatReward, extras, rewardInfo.getCountdown());
        }

        boolean showFullScreenVideo = rewardInfo.isShowFullScreenVideo();
        // Exactly one kind of video is preloaded: the full-screen one when the config asks for it,
        // otherwise the rewarded one.
        if (showFullScreenVideo && !AdLoader.isFullScreenCached(this, "np_fullscreen")) {
            AdLoader.loadFullScreen(this, "np_fullscreen");
        }
        if (!showFullScreenVideo && !AdLoader.isVideoCached(this, "np_reward")) {
            AdLoader.loadVideo(this, "np_reward");
        }

        findViewById(R.id.iv_close).setVisibility(rewardInfo.isNpCloseBtn ? View.VISIBLE : View.GONE);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::rejectReward);

    }

    @Override
    public void onDestroy() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key, together with the empty onBackPressed, leaves claiming or
            // closing as the only exits.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void rejectReward() {
        Intent data = new Intent();
        data.putExtra("reject", true);
        // RESULT_OK is used for a rejection too; the caller tells the two cases apart by the
        // "reject" extra.
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(0, 0);
    }

    private void scheduleCountdown(float myFloatReward, String extras, int countdown) {
        // Each tick decrements the counter by one and re-renders; a countdown of 0 passed in
        // directly claims at once.
        updateCountdown(myFloatReward, extras, countdown - 1);
    }

    public final void updateCountdown(float myFloatReward, String extras, int countdown) {
        if (0 == countdown) {
            actionView.setText("领 取 奖 励");
            claimReward(true, myFloatReward, extras);
        } else {
            actionView.setText(String.format(Locale.getDefault(), "领 取 奖 励(%ds)", countdown));
            // Passes the current value on, and scheduleCountdown subtracts one before the next
            // render.
            handler.postDelayed(() -> scheduleCountdown(myFloatReward, extras, countdown), 1000);
        }
    }

    private void claimRewardDelayed(float count, String unit) {
        claimReward(false, count, unit);
    }

    public final void claimReward(boolean auto, float myFloatReward, String extras) {
        // Auto and manual claims are logged under different action names; the auto name is
        // Base64-decoded as UTF-8 text.
        String keyAction = auto ? new String(Base64Utils.decode("5oyJ6ZKu6Ieq5Yqo54K55Ye76Kem5Y+R"), StandardCharsets.UTF_8) : "新人礼按钮点击";
        trackNewcomerReward(rewardInfo.getFirstReward(), keyAction);
        Intent data = new Intent();
        // Passes back the displayed value and unit, e.g. 1.5 and "元" for a reward of 15000, not
        // the raw reward.
        data.putExtra("count", myFloatReward);
        data.putExtra("unit", extras);
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(0, 0);
    }

    public final void trackNewcomerReward(int coin, String actionName) {
        QfqStatistics statistics = QfqStatistics.create("npWindows");
        // Every event carries the raw reward, the first-show flag and the action name.
        statistics.params("gold_number", coin).params("first_time", firstShow).params("np_event", actionName).send();
    }
}
