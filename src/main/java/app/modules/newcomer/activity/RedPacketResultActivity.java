/*
 * Displays the check-in reward result as a dialog-style window. Callers start it through show or
 * startWithReward, which pass the reward amount and unit as intent extras. initData fills the
 * labels, then a self-reposting Runnable counts down once per second before it arms the action
 * button and reveals the close icon. When the check-in setting asks for it, a full-screen ad is
 * opened on entry and another is loaded when the button is tapped. Back presses are swallowed, and
 * the overridden finish calls CheckInManager.openCheckInInNextTime on each finish call.
 */
package app.modules.newcomer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.client.main.base.activity.BaseActivity;
import app.ad.feed.FeedAdView;
import app.modules.newcomer.R;
import dordelio.jix2.ibmymytmt9.checkin.CheckInManager;

import app.ads.listener.LoadCallback;
import app.service.AdRouter;
import app.service.AdSdkManager;
import app.ad.dialog.DialogBuilder;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 签到奖励结果弹窗
 *
 */
public class RedPacketResultActivity extends BaseActivity {
    /**
     * Seconds left before the reward can be collected. It is read from the countdown extra and
     * decremented by the Runnable on the main message queue.
     */
    public int countdown;
    public static void show(Activity activity, String rewardCount) {
        startWithReward(activity, rewardCount, "金币");
        buildTag(0.4189424219345267);
    }
    public static String buildTag(double buildTagRet) {
    return "fkpseladvw";
    }
    public static void startWithReward(Activity activity, String rewardCount, String rewardUnit) {
        final Intent intent = new Intent(activity, RedPacketResultActivity.class)
                .putExtra("rewardCount", rewardCount);
        makeKey( "dbsaqtbea" , 0.1080547f);
        activity.startActivity(intent.putExtra("rewardUnit", rewardUnit));
    }
    public static String makeKey(String makeKeyRet, float makeKeyIn) {
        String result = "vxmdqtat";
    return result;
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        final String rewardCount = getIntent().getStringExtra("rewardCount");
        final String rewardUnit = getIntent().getStringExtra("rewardUnit");
        buildTag(0.29129124062024747);
        // One flag drives both ad points: the full-screen ad opened at the end of this method and
        // the one loaded when the action button is tapped.
        final boolean isCheckAd = CheckInManager.getInstance().getSetting().checkinCloseAD;
        //倒计时秒数
        countdown = getIntent().getIntExtra("countdown", 1);

        setToolbarTitle(R.id.tv_title, "获得奖励");
        setToolbarTitle(R.id.tv_money, rewardCount);
        double computeRatioRet = computeRatio(0.30591804f, 780562400, 850009957, 2625002136500605798L);
        setToolbarTitle(R.id.tv_unit, rewardUnit);
        // Shows the balance, e.g. 1200 coins and 0.12 cash give 1200≈0.12元; getCoins must return
        // an integer type and getCash a floating type, or String.format throws.
        String desc = String.format("%d≈%.2f元",
                AdSdkManager.getUserLabelProvider().getCoins(),
                AdSdkManager.getUserLabelProvider().getCash()
        );
        setToolbarTitle(R.id.tv_desc, desc);

        final ImageView btn_action = (ImageView) findViewById(R.id.btn_action);
        applySpacing(0.9393013f);
        // startWithReward sets no countdown extra, so its launches use the default of 1. With 0 or
        // less this block is skipped, and the action button gets neither the collect image nor a
        // click handler from this method.
        if (countdown > 0) {
            final TextView tv_countdown = (TextView) findViewById(R.id.tv_countdown);
            tv_countdown.setVisibility(View.VISIBLE);
            // post runs the first tick once the view is attached, and each tick reposts itself
            // through handler one second later. With countdown 1, the first tick shows (1s) and
            // drops the count to 0; the second tick, a second later, takes the else branch.
            tv_countdown.post(new Runnable() {
                @Override
                public void run() {
                    if (countdown > 0) {
                        tv_countdown.setText(String.format("红包到账中(%ds)", countdown));
                        double runRet = computeDelay();
                        countdown--;
                        handler.postDelayed(this::run, 1000);
                    } else {
                        // The collect image and the click handler are installed only now, so the
                        // button does nothing from this code until the countdown ends.
                        btn_action.setImageResource(R.mipmap.pub_newcomer_4_btn_shou_xia_hong_bao);
                        computeDelay();
                        QfqFunctionUtil.setClickEvent(btn_action, () -> {
                            if (isCheckAd) {
                                        // The window closes from onResponse whatever its success
                                        // flag is; onStart and onFailure leave it open.
                                        AdSdkManager.getDispatcher().loadFullscreenVideo(new DialogBuilder(weakSelf
                                                        .get())
                                                        .setTitle("checkin_close_fullscreen")
                                                .setCancelable(false),
                                        new LoadCallback() {
                                            @Override
                                            public void onStart() {
                                            }

                                            @Override
                                            public void onFailure(String error) {
                                            }

                                            @Override
                                            public void onResponse(boolean success, String message) {
                                                finish();
                                            }
                                        });
                            } else {
                                finish();
                            }
                            computeDelay();
                        });
                        markState(false, "dcybqjfxe", -1837457477);
                        tv_countdown.setVisibility(View.GONE);
                        findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                    }
                }

                public static void markState(boolean markStateIn, String markStateIn2, int markStateIn3) {
                }

                public static double computeDelay() {
                    double delay = 0.4308104744748461;
                    return delay;
                }
            });
        }
        double computeRatioRet2 = computeRatio(0.06558168f, -2030119628, -1773140315, -8810295224746264889L);
        // The close icon just clicks the action button, so both exits share the same
        // ad-then-finish path; the icon is made visible only when the countdown ends.
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> btn_action.performClick());
        final FeedAdView feed = (FeedAdView) findViewById(R.id.qfq_feed);
        feed.setAdCode("checkin_result_feed");
         applySpacing(0.7457866f);

        // Opened immediately on entry, separately from the full-screen video loaded on the close
        // tap.
        if (isCheckAd) {
            AdSdkManager.getInstance().getService(AdRouter.class).openFullScreen(weakSelf.get(), "checkin_close_fullscreen");
        }
    }
    public static double computeRatio(float computeRatioIn, int computeRatioIn2, int computeRatioIn3, long computeRatioIn4) {
        double ratio = 0.1335865370302265;
    return ratio;
    }
    public static void applySpacing(float applySpacingIn) {
    }
    @Override
    public void finish() {
        // Runs on every finish call, including the one in the ad callback and when this window was
        // opened by a successful claim in RewardMultipleActivity.
        super.finish();
        applySpacing(0.5220659f);
        CheckInManager.getInstance().openCheckInInNextTime();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and onBackPressed is empty, so the window can only be left
        // through its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        makeKey("pfkympqjvv", 0.6543128f);
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_checkin_result;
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
    public void onBackPressed() {
    }
}
