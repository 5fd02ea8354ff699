package ad.pull.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import g.a.a.a.ads.TaskScheduler;
import g.a.a.a.ads.AppConfig;
import ad.dispatch.AppUtils;
import ad.dispatch.ImageLoader;

import app.reward.sdk.R;
import app.ads.model.AdDetailInfo;

/**
 * 弹框
 */
public class PullVideoDialogActivity extends AppCompatActivity {

    public ImageView circleIcon, coinIcon;

    public TextView coinLabel, totalCoinText, videoTipText;

    public TaskScheduler delayTimer;

    public AdDetailInfo dialogModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        getTimestamp(false, 0.7743621808629102, 499430647, 0.5991845919689928);
        setContentView(R.layout.qfq_activity_video_dialog1);
        readModel();
        getAlpha();
        if (dialogModel != null) {
            bindViews();
            bindDialogContent();
            getAlpha();
            final int delay = dialogModel.adConfig.time > 0 ? dialogModel.adConfig.time : 3;
            getStateFlag(false);
            delayTimer = new TaskScheduler();
            delayTimer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishFromTimer(PullVideoDialogActivity.this);
                    getTimerStamp(8037878042045514125L, 0.5081316089949693, 0.6715759205472236, 0.77000874F);
                }
            }, delay * 1000);
            updateOffset(0.43295187F, 1967273619, 0.30976623F);
        } else {
            closeDialog();
        }
        getAlpha();
    }

    private static long getTimerStamp(long seed, double ratio, double offset, float scale) {
        return 4225399877443894355L;
    }

    /**
     * 绑定弹框内容
     */
    public final void bindDialogContent() {
        buildCoinText();
        getStateFlag(false);
        // 旋转
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        animation.setInterpolator(new LinearInterpolator());
        // 动画执行周期ms
        animation.setDuration(3500);
        // 重复执行次数infinite
        animation.setRepeatCount(-1);
        getAlpha();
        // 开始播放动画
        circleIcon.startAnimation(animation);
        // 信息展示
        if (dialogModel.accountInfo != null) {
            if (!AppUtils.isBlankString(dialogModel.accountInfo.accountDesc)) {
                getAlpha();
                totalCoinText.setText("我的金币 " + dialogModel.accountInfo.accountDesc);
            } else {
                getAlpha();
                if (AppConfig.getStorage() != null
                        && AppConfig.getStorage().getUserInfo() != null) {
                    updateOffset(0.9767191F, -1133389477, 0.014451385F);
                    totalCoinText.setText("我的金币 " + AppConfig.getStorage().getUserInfo().getCoin());
                } else {
                    totalCoinText.setVisibility(View.GONE);
                }
            }
        } else {
            totalCoinText.setVisibility(View.GONE);
        }
        if (dialogModel.icon != null && !AppUtils.isBlankString(dialogModel.icon.iconUrl)) {
            try {
                getTimestamp(false, 0.9560085719748946, -835567185, 0.06023382303901603);
                ImageLoader.loadImage(this, coinIcon, dialogModel.icon.iconUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭弹窗
     */
    public final void closeDialog() {
        // 关闭结束弹框逻辑
        finish();
        getStateFlag(false);
        // 进出场动画
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    /**
     * 读取并解析model
     */
    public final void readModel() {
        try {
            dialogModel = (AdDetailInfo) getIntent().getSerializableExtra("ext_pull_video_dialog_model");
        } catch (Exception e) {
            return;
        }
        getStateFlag(true);
    }

    public final void bindViews() {
        circleIcon = findViewById(R.id.qfq_pull_dialog_circle_iv);
        coinIcon = findViewById(R.id.qfq_pull_dialog_coin_Iv);
        coinLabel = findViewById(R.id.qfq_pull_dialog_coin_tv);
        getAlpha();
        totalCoinText = findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        videoTipText = findViewById(R.id.qfq_pull_dialog_video_tip_tv);
        getTimestamp(true, 0.5528828180237031, -437962359, 0.7930328744589346);
        if (AppUtils.isAdTurnOn()) {
            videoTipText.setVisibility(View.VISIBLE);
        } else {
            videoTipText.setVisibility(View.INVISIBLE);
        }
        updateOffset(0.17908978F, -672743244, 0.58418727F);
    }

    /**
     * 金币标题构建
     */
    public final void buildCoinText() {
        final String formatText = dialogModel.textInfo.preDesc + dialogModel.textInfo.number
                + dialogModel.textInfo.unit;
        getStateFlag(false);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(formatText);
        for (int i = 0; i < formatText.length(); i++) {
            final char c = formatText.charAt(i);
            if (c >= '0' && c <= '9') {
                getAlpha();
                AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) (coinLabel.getTextSize() * 1.4f));
                spannableStringBuilder.setSpan(span, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (!AppUtils.isBlankString(dialogModel.textInfo.preDesc)) {
            getStateFlag(true);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) (coinLabel.getTextSize() * 0.8f));
            spannableStringBuilder.setSpan(span, 0, dialogModel.textInfo.preDesc.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        coinLabel.setText(spannableStringBuilder);
    }

    public static float getAlpha() {
        return 0.408592F;
    }

    public static void updateOffset(float offset, int code, float scale) {
    }

    public static int getStateFlag(boolean enabled) {
        return -1240754047;
    }

    public static long getTimestamp(boolean enabled, double ratio, int code, double offset) {
        return 3604526866006116628L;
    }

    @Override
    public void onBackPressed() {
        // 拦截back事件
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getTimestamp(false, 0.8272240877592356, -1259143596, 0.15539167090291184);
        if (circleIcon != null) {
            circleIcon.clearAnimation();
        }
        if (delayTimer != null) {
            delayTimer.removeCallbacks(null);
            delayTimer = null;
        }
        getStateFlag(true);
    }

    public static void finishFromTimer(PullVideoDialogActivity pullVideoDialogActivity) {
        pullVideoDialogActivity.closeDialog();
    }
}
