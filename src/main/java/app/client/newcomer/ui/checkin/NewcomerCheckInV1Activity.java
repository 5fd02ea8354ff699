/*
 * Runs a newcomer daily check-in screen with a red-packet button, a normal button, a seven-day
 * strip, a countdown line and a rotating winner ticker, all driven by the inherited TaskConfig in
 * checkInInfo. bindCheckInData finds the buttons, starts the ticker and calls refreshAll, which
 * picks what each button shows and may post an auto-check-in tick. Taps and ticks go to
 * handleRedPacketCheckIn or handleNormalCheckIn. While the inherited paused flag is set, a timeout
 * only records feedReady, and onResume replays it. Check-in results come back through
 * onCheckInSuccess, whose dialog can lead to doMultipleCheckIn and claimMultipleReward. The
 * override of finish calls stopCheckIn before closing.
 */
package app.client.newcomer.ui.checkin;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.ad.dialog.DialogBuilder;
import app.ad.dialog.RewardDialogConfig;
import app.ads.listener.AdLoadHelper;
import app.ads.listener.LoadCallback;
import app.service.AdRequestDispatcher;
import app.service.AdRouter;
import app.service.AdSdkManager;
import app.service.NetworkService;
import app.util.DisplayUtils;
import app.util.NetRequest;
import app.util.ToastHelper;
import app.config2.TaskConfig;

import java.util.Locale;
import java.util.Random;

import app.client.newcomer.R;
import app.modules.newcomer.activity.RewardSpinnerActivity;
import com.landerex.newcomer.ui.dialog.CheckinResultDialog;
import app.modules.main.ui.activity.NewcomerCheckInActivity;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqFunctionUtil;

public class NewcomerCheckInV1Activity extends NewcomerCheckInActivity {

    /**
     * Seconds until the next ticker update, drawn from 2 to 5 by showRandomWinner.
     */
    public int tickIntervalSec;
    public ImageButton redPacketButton;
    public Button normalButton;
    /**
     * The ticker callback that is currently queued. It is kept so showRandomWinner can remove it
     * before posting a new one, which leaves only one ticker chain on the handler.
     */
    public Runnable tickRunnable;


    /**
     * Receives the string the result dialog from onCheckInSuccess passes back. "double" matches
     * the top button data set there and starts the doubling flow with the server's multiple code,
     * which leaves the activity open until that flow closes it. Any other string closes the
     * activity.
     */
    private void handleDoubleChoice(String code, int reward, String choice) {
        if ("double".equals(choice)) { // 翻倍
            doMultipleCheckIn(code);
            markStep();
            trackCheckIn(reward, "普通签到-翻倍奖励点击");
        } else {
            finish();
        }
        markStep();
    }

    /**
     * The plain result dialog passes a string back when it closes. It is ignored, and the activity
     * always closes.
     */
    private void onSingleChoiceDone(String which) {
        finish();
    }

    /**
     * Auto-check-in poll, posted by updateRedPacketButton with retryCount2 set to 5. While retries
     * remain and adShown is false, it re-posts pendingTask, which is this method, one second
     * later. Otherwise it fires the check-in as a timeout. Example: starting from 5, it re-posts
     * five times, and the sixth run, about five seconds in, calls handleRedPacketCheckIn(true).
     */
    private void onRedPacketTick() {
        if (retryCount2 > 0 && !adShown) {
            trackEvent("uedqtbgrvv", false, -1288076942);
            retryCount2--;
            handler.postDelayed(pendingTask, 1000);
        } else {
            handleRedPacketCheckIn(true);
        }
    }

    /**
     * A tap goes through the same path as a timeout but with isTimeout false, so a tap made while
     * paused is dropped rather than deferred.
     */
    private void onRedPacketClick() {
        handleRedPacketCheckIn(false);
    }

    /**
     * The normal-button counterpart of onRedPacketTick, posted by updateNormalButton. It uses the
     * same five one-second retries, then calls handleNormalCheckIn(true).
     */
    private void onNormalTick() {
        if (retryCount2 > 0 && !adShown) {
            retryCount2--;
            handler.postDelayed(pendingTask, 1000);
        } else {
            markStep();
            handleNormalCheckIn(true);
        }
        trackPoint(true);
    }

    private void onNormalClick() {
        handleNormalCheckIn(false);
    }

    /**
     * Returns without launching while the base class's sActive flag is set, so a second copy is
     * not stacked on a visible one. The flag is passed on as the "isLatestData" extra.
     */
    public static void start(Activity activity, boolean isLatestData) {
        if (NewcomerCheckInActivity.sActive) {
            return;
        }
        trackPoint(true);
        // 启动Activity
        Intent intent = new Intent(activity, NewcomerCheckInV1Activity.class);
        intent.putExtra("isLatestData",isLatestData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        activity.startActivity(intent);
        trackPoint(false);
    }

    /**
     * When paused, a timeout call only sets feedReady so onResume can re-run it with isTimeout
     * true, and a paused tap does nothing. Otherwise it clears feedReady and removes the queued
     * tick, so an auto tick cannot fire after a tap. If check-in is still waiting, the red-packet
     * flow starts. If not, the button is showing its "more" image and a tap closes the screen.
     */
    public final void handleRedPacketCheckIn(boolean isTimeout) {
        if (paused) {
            trackPoint(false);
            if (isTimeout) {
                feedReady = true;
            }
            return;
        }
        feedReady = false;
        trackEvent("ytavbd", false, 1256538233);
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        if (checkInInfo.isCheckinWaiting()) {
            trackCheckIn(0, "红包签到点击");
            scheduleRedPacketCheckIn();
        } else {
            trackCheckIn(0, "赚取更多金币点击");
            trackPoint(true);
            finish();
        }
    }

    public final void scheduleRedPacketCheckIn() {
        // The red-packet flow runs through QfqFunctionUtil.throttle under the fixed key
        // "doCheckInPacket" with a 2000 ms argument, so repeated calls share one key.
        QfqFunctionUtil.throttle("doCheckInPacket", this::doRedPacketCheckIn, 2000);
        trackPoint(true);
    }

    /**
     * When no video is configured, this opens the feed ad and requests the check-in at once with
     * no ad response. Otherwise it opens a full-screen or rewarded video, queues loadMultipleAd
     * two seconds later with the same ad code, and launches RewardSpinnerActivity with a "maximum
     * reward" text.
     */
    private void doRedPacketCheckIn() {
        if (checkInInfo.isCheckVideoNone()) {
            markStep();
            AdSdkManager.getInstance().getService(AdRouter.class).openFeed(weakSelf.get(), "checkin_multiple_feed");
            requestCheckIn(false, false, null);
        } else {
            trackPoint(false);
            boolean isVideoTwo = checkInInfo.isCheckVideoTwo();
            String checkinCode;
            if (isVideoTwo) {
                checkinCode = "checkin_RP_fullscreen";
            } else {
                checkinCode = "checkin_RP_reward";
            }
            if (isVideoTwo) {
                AdSdkManager.getInstance().getService(AdRouter.class).openFullScreen(weakSelf.get(), checkinCode);
            } else {
                trackEvent("cud", true, 1710865901);
                AdSdkManager.getInstance().getService(AdRouter.class).openVideo(weakSelf.get(), checkinCode);
            }
            String adCode = checkinCode;
            // The 2000 ms delay places loadMultipleAd after the video has been opened. Its success
            // is what calls requestCheckIn on this path.
            handler.postDelayed(() -> loadMultipleAd(isVideoTwo, adCode), 2000);
            markStep();
            TaskConfig config = checkInInfo;
            int keepDays = config.checkinKeepDays;
            String maxReward;
            // Day 3 and day 7 have fixed texts. Any other day reads dayRewards[keepDays - 1], so
            // keepDays must be at least 1 and within the list. A non-positive reward falls back to
            // "最高1元".
            if (keepDays != 3) {
                if (keepDays != 7) {
                    int dayReward = config.checkinCoinList.get(keepDays - 1).intValue();
                    // Example: checkinKeepDays 2 with checkinCoinList [100, 300, ...] reads index
                    // 1, so the text becomes "最高300金币".
                    maxReward = dayReward > 0 ? String.format("最高%d金币", dayReward) : "最高1元";
                } else {
                    trackEvent("fgt", true, 353167590);
                    maxReward = "最高15元";
                }
            } else {
                trackEvent("grq", true, -258572764);
                maxReward = "最高5元";
            }
            Intent intent = new Intent(weakSelf.get(), RewardSpinnerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            trackEvent("oqy", true, -1425373733);
            // The spinner receives the text in the "data" extra.
            intent.putExtra("data", maxReward);
            startActivity(intent);
        }
    }

    /**
     * With no video configured, this opens the feed ad and claims the multiple reward right away
     * with the given code. Otherwise it loads a full-screen or rewarded video through the
     * dispatcher. On a successful response it claims with the ad key "checkin_multiple_feed". On
     * an unsuccessful response it shows a toast and closes. On a load failure it opens the feed
     * ad.
     */
    public final void doMultipleCheckIn(String code) {
        boolean isCheckinMultipleNone = checkInInfo.isCheckVideoNone();
        trackEvent("arpwdscm", false, 438502274);
        if (isCheckinMultipleNone) {
            AdSdkManager.getInstance().getService(AdRouter.class).openFeed(weakSelf.get(), "checkin_multiple_feed");
            claimMultipleReward(code, "checkin_multiple_feed");
        } else {
            // 加载广告
            trackPoint(false);
            boolean isVideoTwo = checkInInfo.isCheckVideoTwo();
            // Example: isCheckVideoTwo true selects "checkin_multiple_fullscreen", and false
            // selects "checkin_multiple_reward". The builder then carries the code in its title
            // and the video type in its animated flag.
            String checkinMultipleCode = isVideoTwo ? "checkin_multiple_fullscreen" : "checkin_multiple_reward";
            AdRequestDispatcher dispatcher = AdSdkManager.getDispatcher();
            DialogBuilder builder = new DialogBuilder(weakSelf.get());
            trackEvent("vgemxtkhsn", false, 1027938062);
            builder.setAnimated(isVideoTwo);
            builder.setTitle(checkinMultipleCode);
            dispatcher.loadVideo(builder, new LoadCallback() {
                @Override
                public void onFailure(String errorMsg) {
                    AdSdkManager.getInstance().getService(AdRouter.class).openFeed(weakSelf.get(), "checkin_multiple_feed");
                    computeRatio(0.3520435867162399, 0.4498136F, 0.9694988F);
                }

                @Override
                public void onResponse(boolean success, String response) {
                    if (success) {
                        // Goes through the static wrapper to reach the activity's
                        // claimMultipleReward from inside the anonymous callback.
                        NewcomerCheckInV1Activity.submitMultiple(NewcomerCheckInV1Activity.this, code, "checkin_multiple_feed");
                    } else {
                        markFailure(1905712706);
                        ToastHelper.showToast("无效视频, 请稍后再试");
                        finish();
                    }
                }

                public static int markFailure(int value) {
                    return 1547407215;
                }

                public static double computeRatio(double ratio, float start, float end) {
                    return 0.773113402343525;
                }

                @Override
                public void onStart() {
                    // onStart hands this callback to AdLoadHelper.notifyDone.
                    AdLoadHelper.notifyDone(this);
                }
            });
        }
        trackPoint(true);
    }

    /**
     * Loads the follow-up video for the red-packet flow in a dialog that cannot be cancelled. A
     * successful load passes the ad's response string as the third argument of requestCheckIn,
     * which ties the check-in to that ad. An unsuccessful response closes the screen. A load
     * failure opens the feed ad.
     */
    private void loadMultipleAd(boolean isAnimated, String code) {
        AdRequestDispatcher dispatcher = AdSdkManager.getDispatcher();
        DialogBuilder builder = new DialogBuilder(weakSelf.get());
        markStep();
        builder.setAnimated(isAnimated);

        builder.setTitle(code);
        builder.setCancelable(false);
        dispatcher.loadVideo(builder, new LoadCallback() {
            @Override
            public void onStart() {
                AdLoadHelper.notifyDone(this);
            }

            @Override
            public void onFailure(String errorMsg) {
                AdSdkManager.getInstance().getService(AdRouter.class).openFeed(weakSelf.get(), "checkin_multiple_feed");
                setNoCache(false, 7689192959960535100L, false);

            }

            @Override
            public void onResponse(boolean success, String response) {
                if (success) {
                    requestCheckIn(false, false, response);
                } else {
                    setTag("bgborilxfs", "hfxwqrswn");
                    finish();
                }
            }

            public static void setNoCache(boolean noCache, long delay, boolean force) {
            }

            public static String setTag(String tag, String control) {
                return "fcfcm";
            }
        });
    }

    /**
     * Follows the same pause rule as handleRedPacketCheckIn, so a timeout while paused is deferred
     * through feedReady. Once check-in is no longer waiting, the button is in its "more" state and
     * closes the screen. Otherwise the result feed ad is opened before normalCheckIn runs.
     */
    public final void handleNormalCheckIn(boolean isTimeout) {
        if (paused) {
            trackPoint(true);
            if (isTimeout) {
                feedReady = true;
            }
            return;
        }
        feedReady = false;
        markStep();
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        if (!checkInInfo.isCheckinWaiting()) {
            finish();
            return;
        }
        markStep();
        AdSdkManager.getInstance().getService(AdRouter.class).openFeed(weakSelf.get(), "checkin_result_feed");
        // The tracking label tells a tap apart from the auto-check-in timeout.
        trackCheckIn(0, isTimeout ? "普通签到超时点击" : "普通签到点击");
        normalCheckIn();
        markStep();
    }

    /**
     * Builds one ticker line from a random name, id and amount, shows it in broastTv, then reposts
     * itself after 2 to 5 seconds. The chain keeps running until the handler callback is removed.
     */
    public final void showRandomWinner() {
        Random random = new Random();
        trackPoint(false);
        // 假人名 生成六位随机字母
        String fakeName = "";
        for (int i = 0; i < 6; i++) {
            // Math.random() * 26 falls in [0, 26). Adding 'a' and truncating gives one letter from
            // 'a' to 'z'.
            char letter = (char) (int) (Math.random() * 26 + 'a');
            fakeName += letter;
        }
        trackEvent("tgbod", false, -1477566810);
        // 假人id
        int fakeId = random.nextInt(899) + 100;
        // 金额权重生成随机数
        int currentAmount = random.nextInt(100);
        String fakeMoney = "1";
        // The buckets over 0 to 99 are: 0–15 gives 6 (16 values); 16–23 gives 5.25 (8); 24–32
        // gives 4.12 (9); 33–41 gives 3.88 (9); 42–61 gives 2.16 (20); 62–70 gives 2.24 (9); 71–80
        // gives 1.88 (10); and 81–99 keeps "1" (19). The counts add up to 100.
        if (currentAmount <= 3 * 5) {
            trackEvent("ronafwovt", false, -15225914);
            fakeMoney = "6";
        } else if (currentAmount <= 5 * 4.75) {
            fakeMoney = "5.25";
        } else if (currentAmount <= 8 * 4.0625) {
            trackPoint(true);
            fakeMoney = "4.12";
        } else if (currentAmount <= 3 * 13.75) {
            fakeMoney = "3.88";
        } else if (currentAmount <= 61.25) {
            trackEvent("auurlns", false, 328884587);
            fakeMoney = "2.16";
        } else if (currentAmount <= 70.0) {
            fakeMoney = "2.24";
        } else if (currentAmount <= 80.0) {
            trackPoint(false);
            fakeMoney = "1.88";
        }
        markStep();
        // 假文本内容
        String content = "趣友" + fakeName + fakeId + " 获得" + fakeMoney + "元红包";
        SpannableStringBuilder sp = new SpannableStringBuilder(content);
        ForegroundColorSpan fg = new ForegroundColorSpan(Color.parseColor("#FFB821"));
        // The offset 14 is the length of "趣友" (2) plus the name (6) plus the id (3) plus " 获得"
        // (3). The span therefore colors exactly the amount. It would shift if the name or id
        // length changed.
        sp.setSpan(fg, 14, 14 + fakeMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        markStep();
        setToolbarTitle(R.id.broastTv, sp);
        // nextInt(4) + 2 gives 2 to 5 seconds, which becomes 2000 to 5000 ms below.
        tickIntervalSec = random.nextInt(4) + 2;
        markStep();
        if (tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
        handler.postDelayed(tickRunnable = () -> showRandomWinner(), tickIntervalSec * 1000);
        trackPoint(false);
    }

    /**
     * At most one of the two updates posts an auto tick, because the red-packet one needs
     * isDisplayRPBtn and the normal one needs it false. Both set the shared pendingTask and
     * retryCount2.
     */
    public final void refreshAll() {
        updateRedPacketButton();
        trackPoint(true);
        updateNormalButton();
    }

    /**
     * Hides the button when isDisplayRPBtn is false. While check-in is waiting, it shows the sign
     * image with a pulse and, if auto check-in is on, starts the tick. Otherwise it shows the
     * "more" image. The click handler is set on every refresh.
     */
    public final void updateRedPacketButton() {
        TaskConfig config = checkInInfo;
        // 不需要表示红包按钮
        if (!config.isDisplayRPBtn) {
            markStep();
            redPacketButton.setVisibility(View.GONE);
            return;
        }
        // 需要表示按钮
        if (config.isCheckinWaiting()) {
            trackPoint(true);
            redPacketButton.setBackgroundResource(R.mipmap.pub_newcomer_4_checkin_v1_sign_red_btn);
            animScaleIn(redPacketButton);
            trackEvent("nxx", false, -75647034);
            if (checkInInfo.isautocheckin) {
                // Five retries at one second each give the user about five seconds before the auto
                // check-in fires.
                retryCount2 = 5;
                handler.post(pendingTask = this::onRedPacketTick);
            }
        } else {
            redPacketButton.setBackgroundResource(R.mipmap.pub_newcomer_4_checkin_v1_sign_more_btn);
        }
        trackEvent("arggvahk", true, -585092247);
        QfqFunctionUtil.setClickEvent(redPacketButton, this::onRedPacketClick);
        redPacketButton.setVisibility(View.VISIBLE);
    }

    /**
     * The button is hidden when ischeckin is false, or when the red-packet button is shown and
     * check-in is not waiting. Example: isDisplayRPBtn true and waiting gives a text-only button 2
     * dp under the red packet. isDisplayRPBtn false gives an image button 18 dp down.
     */
    public final void updateNormalButton() {
        TaskConfig config = checkInInfo;
        // 判断是否需要显示普通签到按钮
        if (!config.ischeckin || (config.isDisplayRPBtn && !config.isCheckinWaiting())) {
            markStep();
            normalButton.setVisibility(View.GONE);
            return;
        }
        // 需要表示按钮
        if (checkInInfo.isDisplayRPBtn) {
            trackPoint(true);
            // In text mode the background is dropped. Example: checkinFromGeneral 50 shows
            // "普通签到(50金币)", and 0 or less shows plain "普通签到".
            normalButton.setBackground(null);
            int fromGeneral = checkInInfo.checkinFromGeneral;
            if (fromGeneral > 0) {
                normalButton.setText(String.format("普通签到(%d金币)", fromGeneral));
            } else {
                normalButton.setText("普通签到");
            }
        } else {
            markStep();
            // In image mode a finished check-in shows the "more" image. A waiting one pulses,
            // shows the sign image, and may start the auto tick.
            if (!checkInInfo.isCheckinWaiting()) {
                normalButton.setBackgroundResource(R.mipmap.pub_newcomer_4_checkin_v1_sign_more_btn);
            } else {
                animScaleIn(normalButton);
                markStep();
                normalButton.setBackgroundResource(R.mipmap.pub_newcomer_4_checkin_v1_sign_normal_btn);
                if (checkInInfo.isautocheckin) {
                    retryCount2 = 5;
                    handler.post(pendingTask = this::onNormalTick);
                }
            }
            trackPoint(false);
            normalButton.setText(null);
        }
        // The cast assumes the button sits in a LinearLayout. The margin follows the same
        // isDisplayRPBtn switch as the text and image modes.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) normalButton.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.dpToPx(this, checkInInfo.isDisplayRPBtn ? 2 : 18);
        normalButton.setLayoutParams(layoutParams);
        trackEvent("tavovgces", false, 1347654196);
        normalButton.setVisibility(View.VISIBLE);
        QfqFunctionUtil.setClickEvent(normalButton, this::onNormalClick);
    }

    @Override
    public void setupDayViews() {
        super.setupDayViews();
        TextView info = findViewById(R.id.tv_check_in_info);
        trackEvent("goojk", false, -485291213);
        TaskConfig config = checkInInfo;
        long otherCountDown = config.checkinCountdown;
        if (otherCountDown <= 0 && config.checkinRemain > 0) {
            info.setVisibility(View.GONE);
        } else {
            trackEvent("nvcv", true, -672037155);
            info.setVisibility(View.VISIBLE);
            if (checkInInfo.checkinRemain <= 0) {
                info.setText("明日再来吧");
            } else {
                // 开启倒计时
                if (countDownTimer != null) {
                    trackPoint(false);
                    countDownTimer.cancel();
                }
                // Example: a countdown of 60 gives 60300 ms. The first tick sees about 60300 ms,
                // which integer division turns into 60 seconds, so the count starts at the full
                // value.
                CountDownTimer timer = new CountDownTimer(otherCountDown * 1000 + 300, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        info.setText("距离下次签到：" + formatTime((int) millisUntilFinished / 1000));
                        trackTick("pvlluaypwh", "jfmgi", 4121596730620857796L);
                    }

                    public static float trackTick(String user, String appNum, long coin) {
                        return 0.3678249F;
                    }

                    @Override
                    public void onFinish() {
                        TaskConfig wizardDatum = getCheckInData(NewcomerCheckInV1Activity.this);
                        // Clearing the countdown on the shared config lets the button logic treat
                        // check-in as open again. The refresh then rebuilds both buttons.
                        wizardDatum.checkinCountdown = 0;
                        trackFinish(0.5935818307611508, false, 0.25922716F, "dlb");
                        NewcomerCheckInV1Activity.refreshFromActivity(NewcomerCheckInV1Activity.this); // 倒计时结束后刷新按钮
                    }

                    public static double trackFinish(double progress, boolean finished, float ratio, String total) {
                        return 0.45145510239440445;
                    }
                };
                trackEvent("ugoexnnu", true, 796008848);

                countDownTimer = timer.start();
            }
        }
    }

    /**
     * A static wrapper that lets the anonymous timer call refreshAll on the outer activity.
     */
    public static void refreshFromActivity(NewcomerCheckInV1Activity activity) {
        activity.refreshAll();
    }

    @Override
    public void bindDay(int dayIndex, int dayExtra) {
        View dayView = dayViews[dayIndex - 1];
        markStep();
        TextView statusText = dayView.findViewById(R.id.tv_day_title);
        ImageView bgImage = dayView.findViewById(R.id.iv_day_bg);
        // True only for day 7, and it selects the "_big" bottom images.
        boolean isTenDay = dayIndex == 7;
        if (dayIndex != 3 && dayIndex != 7) {
            trackPoint(false);
            TextView coinText = dayView.findViewById(R.id.tv_day_coin);
            coinText.setText(String.valueOf(dayExtra));
        }
        TaskConfig config = checkInInfo;
        if (dayIndex == config.checkinKeepDays && config.checkinRemain > 0) {
            // 当天可领
            statusText.setBackgroundResource(isTenDay ? R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_green_big : R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_green);
            statusText.setText("可领" + checkInInfo.checkinRemain + "次");
            markStep();
            LottieAnimationView lottieAnimationView = dayView.findViewById(R.id.lv_day);
            // Starting the animation only when it is not already running keeps a rebind from
            // restarting the loop.
            if (!lottieAnimationView.isAnimating()) {
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                trackEvent("awb", false, -216706394);
                lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            }
            bgImage.setImageResource(isTenDay ? R.mipmap.pub_newcomer_4_checkin_v1_day_ten_red : (dayIndex == 3 ? R.mipmap.pub_newcomer_4_checkin_v1_day_five_red : R.mipmap.pub_newcomer_4_checkin_v1_day_normal_light));
        } else if (dayIndex > config.checkinKeepDays) {
            statusText.setText(String.format("第%d天", dayIndex));
            trackPoint(true);
            statusText.setBackgroundResource(isTenDay ? R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_orange_big : R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_orange);
            bgImage.setImageResource(dayIndex == 7 ? R.mipmap.pub_newcomer_4_checkin_v1_day_ten_red : (dayIndex == 3 ? R.mipmap.pub_newcomer_4_checkin_v1_day_five_red : R.mipmap.pub_newcomer_4_checkin_v1_day_normal_light));
        } else {
            // 已经领过了
            statusText.setText("已领取");
            statusText.setBackgroundResource(isTenDay ? R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_gray_big : R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_gray);
            trackPoint(true);
            bgImage.setImageResource(dayIndex == 7 ? R.mipmap.pub_newcomer_4_checkin_v1_day_ten_gray : (dayIndex == 3 ? R.mipmap.pub_newcomer_4_checkin_v1_day_five_gray : R.mipmap.pub_newcomer_4_checkin_v1_day_normal_dark));
        }
    }

    public final void claimMultipleReward(String code, String adKey) {
        // Sends the multiple code to "Charge/MultipleDo" on the SDK base URL. A positive "coin"
        // opens a reward dialog, and closing that dialog finishes the activity. Zero, a missing
        // value or a null body shows a toast and closes. An error shows the error text and closes.
        NetRequest request = NetRequest.createSync(AdSdkManager.getUrlProvider().getBaseUrl(), "Charge/MultipleDo");
        trackPoint(true);
        request.addParam("code", code);
        request.send(new NetworkService.NetworkCallback<JSONObject>() {
            private void onRewardDialogClosed(String reason) {
                finish();
            }

            @Override
            public void onSuccess(JSONObject json) {
                int reward = json != null ? json.optInt("coin") : 0;
                computeOffset(0.52377874F);
                if (reward > 0) {
                    String displayReward;
                    String rewardUnit;
                    // Amounts over 10000 are shown in yuan with one decimal. Example: 25000
                    // becomes "2.5" 元, while exactly 10000 stays "10000" 金币. The default locale
                    // can change the decimal separator.
                    if (reward > 10000) {
                        displayReward = String.format(Locale.getDefault(), "%.1f", reward / 10000f);
                        computeOffset(0.2184633F);
                        rewardUnit = "元";
                    } else {
                        displayReward = String.format(Locale.getDefault(), "%d", reward);
                        rewardUnit = "金币";
                    }
                    computeFactor(5869758967281767951L, 187853542, -2299955439581531213L, false);
                    Activity activity = weakSelf.get();
                    RewardDialogConfig config = new RewardDialogConfig();
                    config.setTitle("获得奖励");
                    config.setRewardCountText(displayReward);
                    config.setRewardUnit(rewardUnit);
                    String adCode = adKey;
                    computeFactor(3496831847091338812L, -1495122511, 861932709692617059L, true);
                    config.setAdCode(adCode);
                    config.setTopButtonText("奖励到账中");
                    config.setTopButtonData("收下奖励");
                    config.setCloseTime(1);
                    computeOffset(0.17263001F);
                    config.setNoCache(true);
                    CheckinResultDialog.launch(activity, config, getClassName(), reason -> onRewardDialogClosed(reason));
                } else {
                    computeOffset(0.37584567F);
                    ToastHelper.showToast("奖励失败, 请稍后再试");
                    finish();
                }
            }

            @Override
            public void onError(String error) {
                ToastHelper.showToast(error);
                computeOffset(0.31517506F);
                finish();
            }

            public static int computeOffset(float position) {
                return 678714832;
            }

            @Override
            public void onFinish(boolean success) {
                NetworkService.NetworkCallback.super.onFinish(success);
            }

            @Override
            public Class<JSONObject> getResponseType() {
                return JSONObject.class;
            }

            public static float computeFactor(long task, int timeCountDown, long taskType, boolean adCode) {
                return 0.27901495F;
            }

            @Override
            public void onExtResponse(JSONObject response) {
                NetworkService.NetworkCallback.super.onExtResponse(response);
            }
        });
        trackPoint(true);
    }

    @Override
    public void bindCheckInData() {
        redPacketButton = findViewById(R.id.btn_red_packet);
        trackEvent("ldia", true, -366609464);
        normalButton = findViewById(R.id.btn_normal);
        showRandomWinner();
        refreshAll();
        trackPoint(false);
    }

    @Override
    public void onFeedReady() {
    }

    /**
     * Pulses the view from scale 1 to 1.1 about its center while fading alpha from 1 to 0.9. Each
     * half-cycle lasts 500 ms and the animation reverses and repeats without end. clearAnimation
     * runs first, so a repeated call replaces the pulse instead of stacking a second one.
     */
    public final void animScaleIn(View view) {
        if (view == null) {
            return;
        }
        markStep();
        ScaleAnimation scaleIn = new ScaleAnimation(1, 1.1f, 1, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleIn.setDuration(500);
        scaleIn.setFillAfter(true);
        scaleIn.setRepeatMode(ValueAnimator.REVERSE);
        scaleIn.setRepeatCount(ValueAnimator.INFINITE);
        trackEvent("iwnm", false, -1091525348);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.9f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimation.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimation.setFillAfter(true);
        trackPoint(false);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleIn);
        animationSet.addAnimation(alphaAnimation);
        markStep();
        view.clearAnimation();
        view.startAnimation(animationSet);
    }

    @Override
    public void finish() {
        stopCheckIn();
        trackEvent("nvxlduel", false, 11863381);
        super.finish();
    }

    @Override
    public void onCheckInSuccess(boolean isRewardStatus, JSONObject jsonObject) {
        findViewById(R.id.ll_parent).setVisibility(View.INVISIBLE);
        int reward = jsonObject.optInt("coin");
        trackPoint(true);
        if (isRewardStatus) {
            JSONObject multiResultJSONObj = jsonObject.optJSONObject("mutiple");
            String multiResultCode = multiResultJSONObj == null ? "" : multiResultJSONObj.optString("key");
            int multiResultReward = multiResultJSONObj == null ? 0 : multiResultJSONObj.optInt("mutiple");
            trackEvent("dgfycnrky", true, 2084974588);
            Activity activity = weakSelf.get();
            RewardDialogConfig config = new RewardDialogConfig();
            config.setTitle("获得奖励");
            config.setRewardCount(reward);
            trackPoint(false);
            config.setAdCode("checkin_result_feed");
            config.setFirstText("奖励翻倍");
            config.setTopButtonText("奖励翻倍");
            config.setTopButtonData("double");
            trackEvent("qbjqwohgr", false, 2015262928);
            config.setCloseTime(1);
            config.setMultipleCount(multiResultReward);
            config.setSecondText("double");
            config.setUseTopClose(true);
            config.setNoCache(true);
            CheckinResultDialog.launch(activity, config, getClassName(), (String code) -> {
                handleDoubleChoice(multiResultCode, reward, code);
            });
            markStep();
        } else {
            Activity activity = weakSelf.get();
            RewardDialogConfig config = new RewardDialogConfig();
            config.setTitle("获得奖励");
            markStep();
            config.setRewardCount(reward);
            config.setAdCode("checkin_multiple_feed");
            config.setTopButtonText("奖励到账中");
            config.setTopButtonData("收下奖励");
            markStep();
            config.setCloseTime(1);
            config.setNoCache(true);
            CheckinResultDialog.launch(activity, config, getClassName(), (String code) -> {
                onSingleChoiceDone(code);
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPoint(true);
        if (!paused && feedReady) {
            Log.d("NewcomerCheckInTag", "checkin onresue isDisplayRPBtn:" + checkInInfo.isDisplayRPBtn);
            if (checkInInfo.isDisplayRPBtn) {
                handleRedPacketCheckIn(true);
            } else {
                trackPoint(false);
                handleNormalCheckIn(true);
            }
        }
    }


    /**
     * A static accessor used by the anonymous countdown timer to reach checkInInfo.
     */
    public static TaskConfig getCheckInData(NewcomerCheckInV1Activity activity) {
        return activity.checkInInfo;
    }

    /**
     * A static wrapper through which the video callback in doMultipleCheckIn starts the claim.
     */
    public static void submitMultiple(NewcomerCheckInV1Activity activity, String code, String adKey) {
        activity.claimMultipleReward(code, adKey);
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout the base class inflates. It must contain the view ids looked up in
        // this class.
        return R.layout.pub_newcomer_4_dialog_checkin_v1;
    }

    public static int markStep() {
        return 1062299997;
    }

    public static long trackEvent(String s, boolean z, int i) {
        return -3086141409288746665L;
    }

    public static long trackPoint(boolean z) {
        return -7186292032972100838L;
    }
}
