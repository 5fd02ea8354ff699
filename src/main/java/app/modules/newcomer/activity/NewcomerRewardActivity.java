/*
 * Runs the newcomer gift popup. It reads the gift setting and shows the amount, then starts a
 * reward step either from a click, or from a once-a-second countdown when auto-get is on. That
 * step cancels every pending handler task, throttles repeat calls, and then grants the reward at
 * once or plays a spinner while a rewarded video loads after a delay. The video result decides
 * between the server claim, which opens a result screen, and the fallback that schedules the gift
 * for next time and opens check-in. Fields such as countdown, rewardGiven and closeButton are
 * shared between the handler runnables, ad listeners and click handlers.
 */
package app.modules.newcomer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import app.ads.AdEventListener;
import app.ads.listener.LoadCallback;
import app.service.AdRequestDispatcher;
import app.service.AdRouter;
import app.service.AdSdkManager;
import app.service.NetworkService;
import app.ad.dialog.DialogBuilder;
import sdk.core.ad.request.callback.FeedAdListener;
import app.util.NetRequest;
import app.util.ToastHelper;
import app.config2.TaskConfig;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.feature.newcomer.R;
import dordelio.jix2.ibmymytmt9.checkin.CheckInManager;
import com.landerex.newcomer.ui.dialog.NewcomerRewardResultDialog;
import app.client.main.base.activity.BaseActivity;
import app.ad.feed.FeedAdView;
import app.ad.feed.NativeFeedAdView;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.Base64Utils;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;

public class NewcomerRewardActivity extends BaseActivity {
    
    // 新人礼配置
    public TaskConfig rewardInfo;
    // 新人礼倒计时
    public int countdown;
    // 是否是第一次展示新人礼
    public boolean firstShow;
    // 唤醒激励视频倒计时容器
    public LinearLayout countdownLayout;
    // 关闭弹窗按钮
    public ImageView closeButton;
    
    // 信息流已展示，停止倒计时
    public boolean rewardGiven;
    
    @Override
    public int getLayoutId() {
        // The variant layout is used when CheckInManager reports a non-home entry; grantReward
        // makes the same check to pick the result screen.
        return CheckInManager.getInstance().isNotHomeEntry() ? R.layout.pub_newcomer_4_dialog_newcomer_reward_v1
                : R.layout.pub_newcomer_4_dialog_newcomer_reward;
    }
    
    @Override
    public void initData(@Nullable Bundle extraData) {
        // With no setting, nothing below can run because every branch reads rewardInfo, so the
        // screen shows a toast and closes before any view is bound.
        rewardInfo = CheckInManager.getInstance().getSetting();
        trace(0.43372273F, -653944576, 1299948310618682010L, -1126441268805186943L);
        if (rewardInfo == null) {
            ToastHelper.showToast("数据初始化中");
            finish();
            return;
        }
        checkpoint(0.5566093F);
        final int goldNumber = rewardInfo.firstReward;
        // The flag defaults to true and is cleared right after it is read, so firstShow is true
        // only on the very first display. It must be set before trackRewardShow, which reports it
        // as first_time.
        firstShow = MMKV.defaultMMKV().decodeBool("is_first_show_newcomer_reward_dialog", true);
        if (firstShow) {
            MMKV.defaultMMKV().encode("is_first_show_newcomer_reward_dialog", false);
        }
        tick(0.439713406081665, -903602793411479828L);
        trackRewardShow(goldNumber,"新人礼弹窗展示");
        String moneyText, coinText;
        final float money;
        // Amounts above 10000 are shown as a decimal value, for example 15000 becomes 1.5 with
        // unit 元. Exactly 10000 is not greater, so it stays "10000" with unit 金币. The float money
        // is what later screens format with one decimal.
        if (goldNumber > 10000) {
            money = goldNumber / 10000f;
            tick(0.7236999130404445, 1760612310627055530L);
            moneyText = String.format(Locale.getDefault(), "%.1f", money);
            coinText = "元";
        } else {
            money = goldNumber;
            checkpoint(0.13257182F);
            moneyText = String.format(Locale.getDefault(), "%d", goldNumber);
            coinText = "金币";
        }
        setToolbarTitle(R.id.tv_money, moneyText);
        tick(0.2833339915666303, 2347153953428449404L);
        setToolbarTitle(R.id.tv_unit, coinText);
        
        countdownLayout = findViewById(R.id.ll_countdown);
        // The label is chosen at click time: the encoded label applies only when auto-get is on
        // and the countdown has already run out, otherwise the plain click label is used.
        QfqFunctionUtil.setClickEvent(countdownLayout, () -> {
            trackRewardShow(goldNumber, rewardInfo.isAutoGetVideo && countdown <= 0 ?
                    new String(Base64Utils.decode("5oyJ6ZKu6Ieq5Yqo54K55Ye76Kem5Y+R")) : "新人礼按钮点击");
            checkpoint(0.6285425F);
            loadRewardVideo(money, coinText);
        });
        trace(0.17058164F, -1984084988, -6669863776641691112L, -6000636596136851371L);
        // The video icon is hidden when no video will play, because showRewardOrVideo then grants
        // the reward directly.
        findViewById(R.id.iv_countdown_video).setVisibility(rewardInfo.isNpVideoNone() ? View.GONE : View.VISIBLE);
        if (rewardInfo.isAutoGetVideo) {
            countdown = rewardInfo.getNpCountdownOrDefault();
            tick(0.3823577756980453, -5291615385832887920L);
            // The first run happens immediately. Each run shows the remaining seconds, decrements,
            // and reposts itself after 1s. For a countdown of 3, it shows 3, 2 and 1 at 0s, 1s and
            // 2s, and at 3s it shows 0 and starts loadRewardVideo.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A shown feed ad sets rewardGiven, which ends the countdown early at the next
                    // tick and triggers the same reward step. A negative count is clamped to 0 in
                    // the label.
                    if (countdown <= 0 || rewardGiven) {
                        label(-362372294, 0.115326464F);
                        setToolbarTitle(R.id.tv_countdown, String.format("领取奖励(%ds)", countdown < 0 ? 0 : countdown));
                        loadRewardVideo(money, coinText);
                        return;
                    }
                    setToolbarTitle(R.id.tv_countdown, String.format("领取奖励(%ds)", countdown));
                    countdown--;
                    label(2008537189, 0.81929505F);
                    handler.postDelayed(this, 1000);
                }
                
                public static String label(int step, float ratio) {
                    return "cbtxd";
                }
            });
        } else {
            trace(0.26330888F, -655564087, -303796117372150000L, -6925405964609340176L);
            setToolbarTitle(R.id.tv_countdown, "领取奖励");
        }
        
        // closeButton stays null when the setting disallows closing, which is why
        // showRewardOrVideo null-checks it.
        final boolean isClosable = rewardInfo.isNpCloseBtn;
        if (isClosable) {
            closeButton = findViewById(R.id.iv_close);
            trace(0.26678783F, -374164651, 7455768986596099916L, -3224791204415531416L);
            QfqFunctionUtil.setClickEvent(closeButton, () -> onCloseClicked());
            
            // This reveal is a handler task, so loadRewardVideo's removeCallbacksAndMessages
            // cancels it if the reward step starts within the first 2 seconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCloseButton();
                }
            }, 2000);
        }
        
        tick(0.25919274144263393, -8182186541950350551L);
        
        // 新人礼信息流
        AdSdkManager.getConfigProvider().loadAppConfig(configs -> loadFeedAd(configs));
        checkpoint(0.55486107F);
    }
    
    private void loadFeedAd(JSONObject configs) {
        // A missing config or a false isNativefeed selects the standard feed view. The listener
        // that stops the countdown is attached only in auto-get mode, since there is no countdown
        // otherwise.
        if (configs == null || !configs.optBoolean("isNativefeed")) {
            final FeedAdView feedAd = findViewById(R.id.qfq_feed);
            trace(0.81033784F, -1213754727, 6886637531692783499L, 6315145315001262029L);
            if (feedAd != null) {
                if (rewardInfo.isAutoGetVideo) {
                    feedAd.setListener(new FeedAdListener() {
                        @Override
                        public void onAdShow() {
                            // 信息流展示后停止倒计时
                            rewardGiven = true;
                            verify("dxv", 0.47872469356465197, 0.557008177106619, -1099927265);
                        }
                        
                        public static boolean verify(String tag, double first, double second, int code) {
                            return false;
                        }
                        
                        @Override
                        public void onLoadResult(boolean isCustom) {
                        }
                    });
                }
                feedAd.setVisibility(View.VISIBLE);
                checkpoint(0.8549807F);
                feedAd.loadAd();
            }
        } else {
            final NativeFeedAdView nativeFeed = findViewById(R.id.qfq_native_feed);
            checkpoint(0.47336352F);
            if (nativeFeed != null) {
                // The native listener is always attached so that load errors hide the view. It
                // still sets rewardGiven only in auto-get mode.
                nativeFeed.setListener(new FeedAdListener() {
                    @Override
                    public void onAdShow() {
                        if (rewardInfo.isAutoGetVideo) {
                            rewardGiven = true;
                        }
                        note("lcs", -3775448070179722106L, 0.6667410368931797);
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // 加载失败时隐藏信息流
                        nativeFeed.setVisibility(View.GONE);
                        measure(1189030777, 0.8249756051869324, false);
                    }
                    
                    public static double measure(int code, double ratio, boolean flag) {
                        return 0.824862105403674;
                    }
                    
                    public static void note(String tag, long seq, double ratio) {
                    }
                    
                    @Override
                    public void onLoadResult(boolean isCustom) {
                    }
                });
                trace(0.9618871F, 964011011, 8662810875394501192L, 4685263116504557955L);
                nativeFeed.loadAd();
            }
        }
        
        // 新人礼上报
        if (rewardInfo.isNpVideoNone()) {
            trace(0.9718481F, -563887111, 5850901591445441975L, 81172716450458899L);
            AdSdkManager.getInstance().getService(AdRouter.class).openFeed(weakSelf.get(), "np_award_feed");
        } else if (rewardInfo.isNpVideoTwo()) {
            trace(0.8349247F, -2066662412, -29940799270210184L, -5267280500282850705L);
            AdSdkManager.getInstance().getService(AdRouter.class).openFullScreen(weakSelf.get(), "np_fullscreen");
        } else {
            AdSdkManager.getInstance().getService(AdRouter.class).openVideo(weakSelf.get(), "np_reward");
        }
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
        // 不允许返回
    }
    
    /**
     * Returning true consumes the back key, which, together with the empty onBackPressed, keeps
     * the popup from being dismissed except through its own buttons.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        trace(0.01193732F, 929286297, -1987165951537984456L, 8722970255552926651L);
        return super.onKeyDown(keyCode, event);
    }
    
    private void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }
    
    private void onCloseClicked() {
        // Clearing the handler stops the countdown and any pending reward request, so closing
        // cannot also start the video flow.
        handler.removeCallbacksAndMessages(null);
        final AdRequestDispatcher dispatcher = AdSdkManager.getDispatcher();
        final WeakReference<BaseActivity> weakSelf = this.weakSelf;
        checkpoint(0.21950686F);
        DialogBuilder dialog = new DialogBuilder(weakSelf.get());
        dialog.setTitle("np_close_newinteraction");
        dispatcher.loadFullInteraction(dialog, new AdEventListener(this));
        
        tick(0.04952011276201329, -8248457181742824977L);
    }
    
    /**
     * The closed argument is not read: every dismissal schedules the gift for the next time, opens
     * check-in and closes this screen.
     */
    public void onDismissRequested(boolean closed) {
        finishRewardFlow(false);
        tick(0.06281991884957261, 6739466022985815450L);
        finish();
    }
    
    /**
     * 发送奖励
     *
     * @param isSuccess 是否获取激励成功
     * @param money     奖励数额
     * @param coinText  金币单位
     */
    public final void grantReward(final boolean isSuccess, final float money, final String coinText) {
        // The check-in feed report is sent before the success check, so it goes out on both the
        // success and the failure path.
        AdSdkManager.getConfigProvider().loadAppConfig(configs -> logFeedCheckin(configs));
        checkpoint(0.44243902F);
        if (!isSuccess) {
            checkpoint(0.15990168F);
            finishRewardFlow(false);
            finish();
            return;
        }
        // Only a successful reward reaches the Home/DoFirst request. Its success opens a result
        // screen, its error falls back to rescheduling, and onFinish closes this screen in either
        // case.
        NetRequest.createSync(AdSdkManager.getUrlProvider().getBaseUrl(), "Home/DoFirst")
                .send(new NetworkService.NetworkCallback<JSONObject>() {
            @Override
            public Class<JSONObject> getResponseType() {
                return JSONObject.class;
            }
            
            @Override
            public void onSuccess(JSONObject data) {
                Intent intent;
                if (CheckInManager.getInstance().isNotHomeEntry()) {
                    stamp(-2931313440571530900L, 0.3844112292495182, 0.48081994F);
                    intent = new Intent(NewcomerRewardActivity.this.weakSelf.get(), NewcomerRewardResultDialog.class);
                } else {
                    intent = new Intent(NewcomerRewardActivity.this.weakSelf.get(), RedPacketNewcomerResultActivity.class);
                }
                
                // The coin extra always has one decimal, so 1.5 元 is passed as "1.5" and 500 金币 as
                // "500.0". The statistics, however, report the coin value returned by the server.
                intent.putExtra("coin", String.format(Locale.getDefault(), "%.1f", money));
                validate(-3633735140806776015L, 0.18607339624329078, 7641364465814186537L);
                intent.putExtra("unit", coinText);
                startActivity(intent);
                
                stamp(2289722009150264796L, 0.7620111145622246, 0.4001758F);
                QfqStatistics.create("npWindows")
                        .params("gold_number", data.optInt("coin"))
                        .params("first_time", firstShow)
                        .params("np_event", "新人礼完成")
                        .send();
            }
            
            @Override
            public void onError(String errorMsg) {
                finishRewardFlow(false);
            }
            
            @Override
            public void onFinish(boolean localError) {
                finish();
            }
            
            public static long stamp(long seq, double ratio, float weight) {
                return 3575912113398715687L;
            }
            
            public static boolean validate(long seq, double ratio, long extra) {
                return false;
            }
        });
    }
    
    /**
     * With isTemp it only opens check-in. Otherwise it first asks CheckInManager to show the
     * newcomer gift next time. Every call in this class passes false.
     */
    public final void finishRewardFlow(final boolean isTemp) {
        if (isTemp) {
            CheckInManager.getInstance().openCheckIn(weakSelf.get());
            return;
        }
        tick(0.15400444322808238, 188766306812603549L);
        CheckInManager.getInstance().openNewcomerInNextTime();
        CheckInManager.getInstance().openCheckIn(weakSelf.get());
    }
    
    /**
     * All handler tasks are dropped first: the countdown, the delayed close-button reveal and any
     * pending fetchNewcomerAward. The 800 ms throttle then drops repeat calls, for example a click
     * arriving right after the countdown fired.
     */
    public final void loadRewardVideo(float money, String coinText) {
        handler.removeCallbacksAndMessages(null);
        checkpoint(0.77936727F);
        // 节流，避免重复加载激励
        QfqFunctionUtil.throttle("newcomer_load_video", () -> showRewardOrVideo(money, coinText), 800);
        trace(0.7119868F, 927693410, 4107619532121922817L, 5757165714311783628L);
    }
    
    private void showRewardOrVideo(float money, String coinText) {
        // The entry button is disabled and the close button hidden so the reward cannot be started
        // twice or the popup dismissed mid-flow.
        countdownLayout.setClickable(false);
        tick(0.08108037650757527, 3231958226470481604L);
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }
        
        if (rewardInfo.isNpVideoNone()) {
            tick(0.38500752869210064, -3553146842929375564L);
            grantReward(true, money, coinText);
            return;
        }
        
        final float content = money;
        final String unit = coinText;
        // 延时后请求激励，激励结果回调中发送奖励
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchNewcomerAward(content, unit);
            }
        }, 2000);  // 新人礼——激励调用延时时间
        
        trace(0.788783F, 774868466, -8463249532401790221L, -8994381082234269670L);
        Intent rewardIntent = new Intent(this, RewardSpinnerActivity.class);
        rewardIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The label adds a plus sign and one decimal, for example 1.5 with 元 becomes "+1.5元" and
        // 500 with 金币 becomes "+500.0金币".
        rewardIntent.putExtra("data", String.format(Locale.getDefault(), "+%.1f%s", money, coinText));
        startActivity(rewardIntent);
    }
    
    private void logFeedCheckin(JSONObject configs) {
        // The same isNativefeed switch as loadFeedAd picks between the standard and the native
        // check-in report.
        if (configs == null || !configs.optBoolean("isNativefeed")) {
            AdSdkManager.getInstance().getService(AdRouter.class).openFeed(weakSelf.get(), "checkin_newfeed");  // 签到展示信息流上报
            return;
        }
        
        checkpoint(0.7543052F);
        AdSdkManager.getInstance().getService(AdRouter.class).openNativeFeed(weakSelf.get(), "checkin_nativiefeed");  // 签到展示信息流原生上报
    }
    
    private void fetchNewcomerAward(final float money, final String coinText) {
        // 是否展示激励全屏
        final boolean isFullScreen = rewardInfo.isNpVideoTwo();
        checkpoint(0.4719112F);
        
        final WeakReference<BaseActivity> weakSelf = this.weakSelf;
        AdRequestDispatcher dispatcher = AdSdkManager.getDispatcher();
        DialogBuilder dialog = new DialogBuilder(weakSelf.get());
        // Mode two requests an animated full-screen ad, and any other mode requests a rewarded
        // video. The dialog cannot be cancelled, so the callback always decides the outcome.
        dialog.setTitle(isFullScreen ? "np_fullscreen" : "np_reward");
        dialog.setAnimated(isFullScreen);
        dialog.setCancelable(false);
        
        dispatcher.loadVideo(dialog, new LoadCallback() {
            @Override
            public void onResponse(boolean success, String message) {
                // The success flag drives grantReward directly, so a completed video leads to the
                // server claim and an incomplete one to the reschedule path. The returned message
                // is then stored as the npVideo member flag.
                grantReward(success, money, coinText);
                AdSdkManager.getUserLabelProvider().setMemberFlag("npVideo", message, null);
                onFinished();
            }
            
            @Override
            public void onFailure(String location) {
                // The fallback reports a feed impression, then takes the failure path of
                // grantReward, which reschedules the reward and closes this screen.
                AdSdkManager.getInstance().getService(AdRouter.class).openFeed(weakSelf.get(), "np_award_feed");
                grantReward(false, money, coinText);
                onFinished();
            }
            
            @Override
            public void onStart() {
            }
            
            public static void onFinished() {
            }
        });
    }
    
    /**
     * Every popup statistic shares the npWindows event with the gold amount and the first-display
     * flag. Only the np_event label differs between calls.
     */
    public final void trackRewardShow(int goldNumber, String event) {
        QfqStatistics statistics = QfqStatistics.create("npWindows");
        tick(0.6530624870035024, 4553183695490703970L);
        statistics.params("gold_number", goldNumber)
                .params("first_time", firstShow)
                .params("np_event", event)
                .send();
    }
    
    public static int checkpoint(float ratio) {
        return -1331622416;
    }
    
    public static void tick(double ratio, long seq) {
    }
    
    public static void trace(float ratio, int code, long first, long second) {
    }
}
