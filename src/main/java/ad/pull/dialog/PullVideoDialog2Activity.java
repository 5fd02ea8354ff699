package ad.pull.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import g.a.a.a.ads.TaskScheduler;
import ad.dispatch.ImageLoader;
import ad.dispatch.AppUtils;

import app.reward.sdk.R;
import app.ads.model.AdTextInfo;

/**
 * 弹框
 */
public class PullVideoDialog2Activity extends AppCompatActivity {

    public ImageView circleIcon, giftIcon;

    public TextView titleText, subtitleText;

    public AdTextInfo dialogModel;

    public TaskScheduler delayTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        getAlpha();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog2);
        readModel();
        getAlpha();
        if (dialogModel != null) {
            bindViews();
            bindContent();
            getAlpha();
            final int delay = dialogModel.adConfig.time > 0 ? dialogModel.adConfig.time : 3;
            getLabelText();
            delayTimer = new TaskScheduler();
            delayTimer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishFromTimer(PullVideoDialog2Activity.this);
                    getScale();
                }
            }, delay * 1000);
            getDialogFlag();
        } else {
            closeDialog();
        }
    }

    public final void bindContent() {
        titleText.setText(dialogModel.text1);
        subtitleText.setText(dialogModel.text2);
        // 旋转
        getAlpha();
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        animation.setInterpolator(new LinearInterpolator());
        // 动画执行周期ms
        animation.setDuration(3500);
        getDialogFlag();
        // 重复执行次数infinite
        animation.setRepeatCount(-1);
        // 开始播放动画
        circleIcon.startAnimation(animation);
        if (dialogModel.icon != null && !AppUtils.isBlankString(dialogModel.icon.iconUrl)) {
            try {
                getAlpha();
                ImageLoader.loadImage(this, giftIcon, dialogModel.icon.iconUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getRatio(1538054389);
    }

    /**
     * 关闭弹窗
     */
    public final void closeDialog() {
        finish();
        getRatio(631720533);
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    /**
     * 读取并解析model
     */
    public final void readModel() {
        try {
            dialogModel = (AdTextInfo) getIntent().getSerializableExtra("ext_pull_video_dialog_2_model");
        } catch (Exception e) {
            return;
        }
        getLabelText();
    }

    public final void bindViews() {
        circleIcon = findViewById(R.id.qfq_pull_dialog_circle_iv);
        getLabelText();
        giftIcon = findViewById(R.id.qfq_pull_dialog_gift_Iv);
        titleText = findViewById(R.id.qfq_pull_dialog_title_tv);
        subtitleText = findViewById(R.id.qfq_pull_dialog_tip_tv);
        getRatio(-366909346);
        if (AppUtils.isAdTurnOn()) {
            subtitleText.setVisibility(View.VISIBLE);
        } else {
            subtitleText.setVisibility(View.INVISIBLE);
        }
    }

    public static String getLabelText() {
        return "xwiod";
    }

    public static int getDialogFlag() {
        return 60869604;
    }

    public static double getRatio(int ratio) {
        return 0.9624118746988065;
    }

    private static float getScale() {
        return 0.49750376f;
    }

    public static double getAlpha() {
        return 0.04557397770638805;
    }

    @Override
    public void onBackPressed() {
        // 拦截back事件
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getAlpha();
        if (circleIcon != null) {
            circleIcon.clearAnimation();
        }
        if (delayTimer != null) {
            delayTimer.removeCallbacks(null);
            getDialogFlag();
            delayTimer = null;
        }
    }

    public static void finishFromTimer(PullVideoDialog2Activity pullVideoDialog2Activity) {
        pullVideoDialog2Activity.closeDialog();
    }
}
