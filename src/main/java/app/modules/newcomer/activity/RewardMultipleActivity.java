/*
 * Shows the check-in reward window that can offer a multiplied reward. start passes the base
 * reward, the multiplier and a server code as extras. initData reads the CheckInManager setting,
 * formats the amount, may open an ad at once, and wires the action and close buttons. Tapping the
 * action button either closes the window or, when a multiplier exists, shows or skips a video
 * depending on the setting. It then sends the code to the server, whose returned coin amount is
 * shown in RedPacketResultActivity. The close button, the plain-close tap and failed claims call
 * releaseCheckInManager; a successful claim leaves that to the result window's finish.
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

import app.service.AdRouter;
import app.service.AdSdkManager;
import app.service.NetworkService;
import app.ad.dialog.DialogBuilder;
import app.ads.listener.LoadCallback;
import app.util.NetRequest;
import app.util.ToastHelper;
import app.config2.TaskConfig;

import java.util.Locale;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * 翻倍奖励弹窗
 *
 */
public class RewardMultipleActivity extends BaseActivity {
    /**
     * Check-in setting cached by initData and read later by reportStatistics. initData finishes
     * early when it is null, so no click handler is attached without it.
     */
    public TaskConfig setting;
    public static void start(Activity activity, int rewardCount , int multiple, String multipleCode) {
        final Intent intent = new Intent(activity, RewardMultipleActivity.class);
        int startRet = markStep( -1057689194);
        activity.startActivity(intent
                .putExtra("rewardCount", rewardCount)
                .putExtra("multiple", multiple)
                .putExtra("multipleCode", multipleCode)
        );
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
    public void initData(@Nullable Bundle savedInstanceState) {
        setting = CheckInManager.getInstance().getSetting();
         long getDelayMsRet = getDelayMs( 0.8578186f );
        if (setting == null) {
            finish();
            return;
        }
         getDelayMsRet = getDelayMs( 0.99630433f );
        // isVideoNone skips video entirely. Otherwise isVideoTwo picks the full-screen ad code
        // over the rewarded-video code, both for the ad opened on entry and for the one loaded on
        // tap.
        final boolean isVideoNone = setting.isCheckVideoNone();
        final boolean isVideoTwo = setting.isCheckVideoTwo();
        final String adCode;
        if (isVideoTwo) {
            adCode = "checkin_multiple_fullscreen";
        } else {
            adCode = "checkin_multiple_reward";
        }
         getDelayMsRet = getDelayMs(0.021543384f);
        // Missing extras default to 0, which shows 0 金币 with no multiplier and turns the button
        // into a plain close.
        final int rewardCount = getIntent().getIntExtra("rewardCount", 0);
        final int multiple = getIntent().getIntExtra("multiple", 0);
        final String multipleCode = getIntent().getStringExtra("multipleCode");
        setToolbarTitle(R.id.tv_title, "获得奖励");
        markStep( 929055682);
        final String rewardUnit;
        final String rewardStr;

        // Amounts above 10000 are shown in units of 10000 with one decimal and 元, e.g. 25000 gives
        // 2.5 元, while exactly 10000 stays 10000 金币. The default locale may use a comma as the
        // decimal separator.
        if (rewardCount > 10000) {
            rewardStr = String.format(Locale.getDefault(), "%.1f", rewardCount / 10000.0f);
            rewardUnit = "元";
        } else {
            markStep(-1483803918);
            rewardStr = String.format(Locale.getDefault(), "%d", rewardCount);
            rewardUnit = "金币";
        }
        setToolbarTitle(R.id.tv_money, rewardStr);
        markStep(-1378103468);
        setToolbarTitle(R.id.tv_unit, rewardUnit);

        String desc = String.format("%d≈%.2f元",
                AdSdkManager.getUserLabelProvider().getCoins(),
                AdSdkManager.getUserLabelProvider().getCash()
        );
        setToolbarTitle(R.id.tv_desc, desc);

        if (multiple > 0) {
            final TextView tv_multiple = findViewById(R.id.tv_multiple);
             getDelayMsRet = getDelayMs( 0.007485509f );
            // The label counts the base reward too, so multiple 1 reads x2倍 and multiple 2 reads
            // x3倍.
            tv_multiple.setText(String.format("x%d倍", multiple + 1));
            tv_multiple.setVisibility(View.VISIBLE);
            // An ad opens as soon as the window appears, before any tap, unless the setting turns
            // video off.
            if (!isVideoNone) {
                long handleMultipleClickRet = getDelayMs(0.5778994f);
                if (isVideoTwo) {
                    AdSdkManager.getInstance().getService(AdRouter.class).openFullScreen(weakSelf.get(), adCode);
                } else {
                    AdSdkManager.getInstance().getService(AdRouter.class).openVideo(weakSelf.get(), adCode);
                }
            }
        }
        markStep( 1945771924);

        final ImageView btn_action = findViewById(R.id.btn_action);
        // With a multiplier the button shows the double-reward image, otherwise the collect image,
        // matching the two branches of handleMultipleClick.
        btn_action.setImageResource(multiple > 0 ? R.mipmap.pub_newcomer_4_checkin_result_btn_jiang_li_fan_bei : R.mipmap.pub_newcomer_4_btn_shou_xia_hong_bao);
        QfqFunctionUtil.setClickEvent(btn_action, () -> {
            handleMultipleClick(multiple,
                                isVideoNone,
                                multipleCode,
                                isVideoTwo,
                                 adCode,
                                rewardCount);
        });
         getDelayMsRet = getDelayMs(0.76090217f);
        ((FeedAdView) findViewById(R.id.qfq_feed)).setAdCode("checkin_multiple_feed");

        final ImageView iv_close = findViewById(R.id.iv_close);
        QfqFunctionUtil.setClickEvent(iv_close, () -> onCloseClick());
         getDelayMsRet = getDelayMs(0.31709135f);
        // The close icon becomes visible one second after setup; its click handler is already
        // attached by then.
        handler.postDelayed(() -> {
            iv_close.setVisibility(View.VISIBLE);
        }, 1000);
    }
    /**
     * Handles the action tap. With a multiplier it claims the reward either directly (no video) or
     * after a successful video, and logs the click with the base reward. Without one it logs 继续赚钱
     * with reward 0, so no gold count is sent, and then closes.
     */
    private void handleMultipleClick(int multiple, boolean isVideoNone, String multipleCode, boolean isVideoTwo, String adCode, int rewardCount) {
        //有倍数翻倍
        if (multiple > 0) {
            markStep( -551586280);
            if (isVideoNone) {
                AdSdkManager.getInstance().getService(AdRouter.class).openFeed(weakSelf.get(), "checkin_result_feed");
                submitMultipleCode(multipleCode);
            } else {
                markStep(-715777163);
                // Only a successful response submits the code. An unsuccessful response shows a
                // toast and keeps the window open, and a load failure opens a feed ad instead
                // without claiming.
                AdSdkManager.getDispatcher().loadVideo(
                        new DialogBuilder(weakSelf.get())
                                .setAnimated(isVideoTwo)
                                .setTitle( adCode),
                        new LoadCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onResponse(boolean isSuccess, String error) {
                                if (isSuccess) {
                                    isReady(8192793633896703248L, false, -1715187037011701635L, 0.52382535f);
                                    submitMultipleCode(multipleCode);
                                } else {
                                    ToastHelper.showToast("无效视频, 请稍后再试");
                                }
                            }

                            public static boolean isReady(long isReadyRet, boolean isReadyIn, long isReadyIn2, float isReadyIn3) {
                                boolean ready = true;
                                return ready;
                            }

                            @Override
                            public void onFailure(String error) {
                                AdSdkManager.getInstance().getService(AdRouter.class).openFeed(weakSelf.get(), "checkin_result_feed");
                                String label = buildLabel("ahihqu", 0.62909436f, 403927986161955402L, -7947621024676866177L);
                            }

                            public static String buildLabel(String buildLabelRet, float buildLabelIn, long buildLabelIn2, long buildLabelIn3) {
                                String label = "amxjijufdo";
                                return label;
                            }
                        });
            }
            markStep( -1747027262);
            // This is sent right after the video load starts, not after its outcome, so it counts
            // taps rather than claims.
            reportStatistics(rewardCount, "普通签到-翻倍奖励点击");
        } else {
            reportStatistics(0, "普通签到-继续赚钱");
             getDelayMs(0.46507585f);
            releaseCheckInManager();
            finish();
        }
    }
    private void onCloseClick() {
        releaseCheckInManager();
        markStep( 1618806422);
        finish();
    }
    public final void submitMultipleCode(String multipleCode) {
        // Posts the multiple code to Charge/MultipleDo on the URL provider's base URL; the
        // response decides whether a reward window follows.
        final NetRequest request = NetRequest.createSync(
                AdSdkManager.getUrlProvider().getBaseUrl(),
                "Charge/MultipleDo"
        );
         getDelayMs( 0.64787936f );
        request.addParam("code", multipleCode);
        request.send(new NetworkService.NetworkCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject json) {
                // A null body or a missing coin key gives 0, which is handled as a failed claim.
                final int coin = json != null ? json.optInt("coin") : 0;
                if (coin > 0) {
                    recordCoins( 387828355922740954L);
                    final String rewardStr;
                    final String rewardUnit;
                    // Same formatting rule as initData: 15000 coins become 1.5 元, while 800 stays
                    // 800 金币.
                    if (coin > 10000) {
                        rewardStr = String.format(Locale.getDefault(), "%.1f", coin / 10000.0f);
                        rewardUnit = "元";
                    } else {
                        rewardStr = String.format(Locale.getDefault(), "%d", coin);
                        rewardUnit = "金币";
                    }
                    int resolveCodeRet = resolveCode( 0.3733849915852503);
                    // This branch does not call releaseCheckInManager;
                    // RedPacketResultActivity.finish calls openCheckInInNextTime when that window
                    // closes.
                    RedPacketResultActivity.startWithReward(weakSelf.get(), rewardStr, rewardUnit);
                } else {
                    ToastHelper.showToast("奖励失败, 请稍后再试");
                    double computeMetricRet = computeMetric( -582662599557934926L, 0.9261493486210775);
                    releaseCheckInManager();
                }
            }

            @Override
            public void onError(String error) {
                ToastHelper.showToast(error);
                 resolveCode( 0.17475350696745184);
                releaseCheckInManager();
            }

            @Override
            public void onFinish(boolean isSuccess) {
                // This window closes only here, not in onSuccess or onError.
                finish();
                 computeId( 0.9519806f, true);
            }

            @Override
            public Class<JSONObject> getResponseType() {
                return JSONObject.class;
            }
        });
        markStep( -17284646);
    }
    /**
     * Sends a checkinWindows event with the setting's check-in counts, the coin balance and
     * whether check-in is waiting. The gold count is added only when rewardCount is nonzero, and
     * the event name only when s is non-empty.
     */
    public final void reportStatistics(int rewardCount, String s) {
        markStep(-1222845080);
        final QfqStatistics statistics = QfqStatistics.create("checkinWindows")
                .params("checkin_times", setting.checkinTimes)
                .params("continuous_checkin_days", setting.checkinKeepDays)
                .params("account_coins", AdSdkManager.getUserLabelProvider().getCoins())
                .params("windows_type", setting.isCheckinWaiting() ? "可签到" : "不可签到");
        if (rewardCount != 0) {
            statistics.params("checkin_goldearned_number", rewardCount);
        }
        if (!QfqStringUtil.isStringEmpty(s)) {
            markStep( -520399304);
            statistics.params("checkin_event", s);
        }
        statistics.send();
    }
    public static long computeId(float computeIdIn, boolean computeIdIn2) {
        long id = -89689743970198227L;
    return id;
    }
    public static void recordCoins(long recordCoinsIn) {
    }
    public static int markStep(int markStepIn) {
    return 148657394;
    }
    public static double computeMetric(long computeMetricIn, double computeMetricIn2) {
    return 0.48519234621545426;
    }
    /**
     * Called from the close button, the no-multiplier tap and a failed claim; a successful claim
     * leaves this to the result window.
     */
    public final void releaseCheckInManager() {
        CheckInManager.getInstance().openCheckInInNextTime();
    }
    public static int resolveCode(double resolveCodeIn) {
    return -1132886899;
    }
    @Override
    public boolean hasCustomTransition() {
        return true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and onBackPressed is empty, so only the buttons or the claim flow close
        // this window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
         getDelayMs( 0.5215019f );
        return super.onKeyDown(keyCode, event);
    }
    public static long getDelayMs(float getDelayMsIn) {
    return 3794662029189814958L;
    }
    @Override
    public void onBackPressed() {
    }
}
