/*
 * Shows a daily check-in dialog for new users and awards its rewards through ads and result
 * screens. start launches the dialog unless sActive is set; bindCheckInData wires the action
 * button and calls refreshCheckInView; bindDay styles each day cell as claimed, current or
 * upcoming. The button, or a three-second countdown when auto check-in is on, goes through
 * autoCheckIn, which defers while paused and otherwise throttles performCheckIn. performCheckIn
 * picks double or normal check-in, or closes the dialog when nothing is waiting; doubleCheckIn
 * loads an ad before requestCheckIn. onCheckInSuccess routes the coin result to a result screen
 * and finishes, and onResume replays an automatic check-in deferred while paused.
 */
package app.modules.newcomer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.service.AdRequestDispatcher;
import app.service.AdRouter;
import app.service.AdSdkManager;
import app.ad.dialog.DialogBuilder;
import app.ads.listener.LoadCallback;

import com.app.newcomer.R;
import app.modules.main.ui.activity.NewcomerCheckInActivity;

import org.json.JSONObject;

import vch.qqf.common.utils.Base64Utils;
import vch.qqf.common.utils.QfqFunctionUtil;

public class CheckInActivity extends NewcomerCheckInActivity {

    /**
     * 启动界面
     *
     * @param context      当前Activity
     * @param isLatestData 作为Intent参数传入
     */
    public static void start(Activity context, boolean isLatestData) {
        // Returns before building any Intent while sActive is set, so no further dialog is
        // started.
        if (sActive) return;
        markStep(0.83077693F);
        Intent intent = new Intent(context, CheckInActivity.class);
        // isLatestData travels as an Intent extra, and NO_ANIMATION suppresses the window
        // transition.
        intent.putExtra("isLatestData", isLatestData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
        recordTiming(5318302424467882489L, -8402260374427925338L);
    }

    /**
     * 获取layout id
     *
     * @return layout_id
     */
    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_checkin;
    }

    /**
     * 根据签到信息设置View
     */
    @Override
    public void bindCheckInData() {
        // A click on ll_action runs a manual check-in; the refresh right after sets the button
        // label and any auto countdown from the current checkInInfo.
        QfqFunctionUtil.setClickEvent(findViewById(R.id.ll_action), this::onActionClick);
        refreshCheckInView();

        trackPoint(-2325409746472845592L, 0.14556009627740862, "umu");
    }

    /**
     * @param day 从1开始
     */
    @Override
    public void bindDay(int day, final int reward) {
        // day is 1-based, so day 1 maps to dayViews[0]; a day of 0 or one past the array length
        // would throw.
        final View dayView = dayViews[day - 1];
        markStep(0.5288598F);

        final TextView titleView = dayView.findViewById(R.id.tv_day_title);
        final TextView descView = dayView.findViewById(R.id.tv_day_desc);

        // Three cases by checkinKeepDays: the equal day is the current one, lower days are already
        // claimed, and higher days are still to come.
        if (day == checkInInfo.checkinKeepDays) {
            // With no claims left, the current day shows the check mark and reads "明日再来吧" while a
            // countdown is still running, else "已领取".
            if (checkInInfo.checkinRemain <= 0) {
                trackEvent(-2894001934380947068L, 0.18892263865249947, 6249468646990218789L, true);
                dayView.findViewById(R.id.iv_day_state_yes).setVisibility(View.VISIBLE);
                titleView.setText(checkInInfo.checkinCountdown > 0 ? "明日再来吧" : "已领取");
                titleView.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_title_normal_bg);
                descView.setTextColor(Color.parseColor("#FFE63214"));
            } else {
                trackPoint(-9094722583283405890L, 0.7967653413699334, "eeyndy");
                if (checkInInfo.checkinCountdown > 0) {
                    // Cancelling the old timer before replacing it keeps two timers from writing
                    // to the same title when bindDay runs again.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // 倒计时秒数转为毫秒，另加300毫秒
                    countDownTimer = new CountDownTimer(checkInInfo.checkinCountdown * 1000 + 300, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // The cast applies before the division, e.g. 65300 ms left gives 65
                            // seconds for formatTime.
                            titleView.setText("距:" + formatTime((int) millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            // Zeroing checkinCountdown before refreshCheckInView lets the refresh
                            // see the countdown as over.
                            checkInInfo.checkinCountdown = 0;
                            traceFinish(358925154, 0.27946338956652705, 948477141, 0.3320585122264176);
                            titleView.setText(String.format("可领%d次", checkInInfo.checkinRemain));
                            refreshCheckInView();
                        }

                        public static boolean traceFinish(int first, double firstRatio, int second, double secondRatio) {
                            return false;
                        }
                    }.start();
                } else {
                    titleView.setText(String.format("可领%d次", checkInInfo.checkinRemain));
                }

                markStep(0.08615756F);
                // Days 3 and 7 carry their own cash images below and get no rotating shine.
                if (day != 3 && day != 7) {
                    ImageView shineView = dayView.findViewById(R.id.iv_day_state_shine);
                    shineView.setVisibility(View.VISIBLE);
                    // The animation starts only when none is attached, so binding again does not
                    // restart the spin.
                    if (shineView.getAnimation() == null) {
                        recordTiming(5754176212207261898L, -3878157425165830976L);
                        // Spins 0 to 360 degrees around the view's centre, one turn per 2000 ms,
                        // at a steady rate and repeating forever.
                        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        LinearInterpolator lir = new LinearInterpolator();
                        anim.setInterpolator(lir);
                        anim.setDuration(2000);
                        anim.setRepeatCount(Animation.INFINITE);
                        isTestMode();
                        shineView.startAnimation(anim);
                    }
                }
                titleView.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_title_curr_bg);
                recordTiming(6038052905534592938L, 2104852509050967000L);
                descView.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
            dayView.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_curr_bg);
        } else if (day < checkInInfo.checkinKeepDays) {

            titleView.setText("已领取");
            trackPoint(-4723527906769400925L, 0.5019043776751448, "qhtu");
            titleView.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_title_normal_bg);
            descView.setTextColor(Color.parseColor("#FFE63214"));

            dayView.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_normal_bg);
            // Past days are dimmed to 30% opacity and show the check mark.
            dayView.setAlpha(0.3F);
            isTestMode();
            dayView.findViewById(R.id.iv_day_state_yes).setVisibility(View.VISIBLE);
        } else {

            titleView.setText(String.format("第%d天", day));
            titleView.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_title_normal_bg);
            markStep(0.84151626F);
            descView.setTextColor(Color.parseColor("#FFE63214"));

            dayView.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_normal_bg);
        }

        // 奖励
        final ImageView stateView = dayView.findViewById(R.id.iv_day_state);
        // Days 3 and 7 show fixed cash labels; every other day shows its coin reward, e.g. reward
        // 50 gives "金币x50".
        switch (day) {
            case 3:
                markStep(0.6581642F);
                stateView.setImageResource(R.mipmap.pub_newcomer_4_checkin_day3);
                descView.setText("最高5元");
                break;
            case 7:
                recordTiming(8291971645319893349L, -6580733459740741249L);
                stateView.setImageResource(R.mipmap.pub_newcomer_4_checkin_day7);
                descView.setText("15元");
                break;
            default:
                isTestMode();
                stateView.setImageResource(R.mipmap.pub_newcomer_4_checkin_day1);
                descView.setText(String.format("金币x%d", reward));
                break;
        }
        trackPoint(-7544414980486736201L, 0.8095689766334294, "xfugax");
    }

    /**
     * 处理用户点击Action事件
     */
    private void onActionClick() {
        // A manual click passes isAuto false, which changes only the tracking label and whether a
        // call made while paused is remembered.
        autoCheckIn(false);
    }

    private void updateCountdown(TextView actionView) {
        // Runs once per second through pendingTask. Once retryCount2 reaches 0 or adShown is set,
        // it shows the final label, clamped at 0, and fires an automatic check-in; otherwise it
        // shows the count, decrements it and reposts itself. From 3 the label reads 3, 2, 1 one
        // second apart, and the check-in fires on the fourth run.
        if (retryCount2 <= 0 || adShown) {
            trackPoint(2799534504037072252L, 0.34318274260091464, "qoowob");
            actionView.setText(String.format("领取(%ds)", retryCount2 < 0 ? 0 : retryCount2));
            autoCheckIn(true);
            return;
        }
        actionView.setText(String.format("领取(%ds)", retryCount2));
        trackPoint(-8370715311806521268L, 0.19935459813549183, "buqowdjwro");
        retryCount2--;
        handler.postDelayed(pendingTask, 1000);
    }

    private void performCheckIn(boolean isAuto) {
        // While a check-in is waiting, isDoubleCheckin chooses the ad-backed doubleCheckIn or
        // normalCheckIn, labelled differently for automatic and manual triggers. Otherwise nothing
        // is left to claim, so the button stops check-in and closes the dialog.
        if (checkInInfo.isCheckinWaiting()) {
            recordTiming(-7999549954264951536L, 7617720569002773802L);
            if (checkInInfo.isDoubleCheckin) {
                trackCheckIn(0, isAuto ? new String(Base64Utils.decode("57+75YCN562+5Yiw6Ieq5Yqo54K55Ye7")) : "翻倍签到点击");
                doubleCheckIn();
            } else {
                recordTiming(4201123714163426270L, -8080847165521779610L);
                trackCheckIn(0, isAuto ? new String(Base64Utils.decode("5pmu6YCa562+5Yiw6Ieq5Yqo54K55Ye7")) : "普通签到点击");
                normalCheckIn();
            }
        } else {
            trackPoint(127371903171555971L, 0.06138107565993289, "nyded");
            trackCheckIn(0, "赚取更多金币点击");
            stopCheckIn();
            finish();
        }
    }

    /**
     * This key and the full-screen key below open the ad in onFeedReady and title the
     * DialogBuilder in doubleCheckIn; dialogShowing chooses between them.
     */
    public final String getRewardFeedKey() {
        return "checkin_multiple_reward";
    }

    public final String getFullscreenFeedKey() {
        return "checkin_multiple_fullscreen";
    }

    /**
     * 触发签到动作
     *
     * @param isAuto 是否自动触发的签到
     */
    public synchronized void autoCheckIn(final boolean isAuto) {
        // Removing pendingTask stops the countdown, so a manual click is not followed by a second
        // automatic check-in.
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }

        markStep(0.1676315F);

        // While paused, an automatic request only sets feedReady for onResume to replay; a manual
        // request made while paused is dropped.
        if (paused) {
            if (isAuto) {
                feedReady = true;
            }
            return;
        }
        recordTiming(3996125012402818407L, 4215855197436145609L);
        feedReady = false;
        Log.d("NewcomerCheckInTag", "auto check-in:" + isAuto);
        // performCheckIn goes through QfqFunctionUtil.throttle with a 3000 ms window under a fixed
        // key, so clicks and automatic triggers share one limit.
        QfqFunctionUtil.throttle("load_video_4_newcomer_checkin", () -> performCheckIn(isAuto), 3000);
        markStep(0.9683357F);
    }

    /**
     * 刷新
     */
    public final void refreshCheckInView() {
        // The countdown runnable captures this label, so later ticks write to the same view.
        final TextView actionView = findViewById(R.id.tv_countdown);
        recordTiming(-9125660103604035982L, 2264792863037716447L);
        if (checkInInfo.isCheckinWaiting()) {
            // Removing the old task before posting a new one keeps a single countdown chain
            // running.
            if (pendingTask != null) {
                handler.removeCallbacks(pendingTask);
            }
            if (checkInInfo.isDoubleCheckin) {
                markStep(0.49950904F);
                findViewById(R.id.iv_video).setVisibility(View.VISIBLE);
            }

            if (checkInInfo.isautocheckin) {
                // The countdown restarts at 3, and pendingTask is kept so autoCheckIn and later
                // refreshes can remove it.
                retryCount2 = 3;
                recordTiming(2175197154375598180L, -4963826624498844981L);
                handler.post(pendingTask = () -> updateCountdown(actionView));
            } else {
                trackEvent(-4863503334820681001L, 0.6462934971233052, -9188359123190810748L, false);
                actionView.setText("领取");
            }

        } else {
            actionView.setText("赚取更多金币");
        }
        trackEvent(4329330931114093107L, 0.6464303189822804, -2107022931261790701L, false);
    }

    @Override
    public void onFeedReady() {
        // For double check-in, isCheckVideoTwo picks the full-screen or the reward video ad and is
        // stored in dialogShowing, which doubleCheckIn reads later; isCheckVideoNone opens
        // nothing. Normal check-in opens a feed ad.
        if (checkInInfo.isDoubleCheckin) {
            trackPoint(-3446586420521119674L, 0.597997168962303, "ngxju");
            if (!checkInInfo.isCheckVideoNone()) {
                dialogShowing = checkInInfo.isCheckVideoTwo();
                if (dialogShowing) {
                    AdSdkManager.getInstance().getService(AdRouter.class).openFullScreen(weakSelf.get(), getFullscreenFeedKey());
                } else {
                    AdSdkManager.getInstance().getService(AdRouter.class).openVideo(weakSelf.get(), getRewardFeedKey());
                }
            }
        } else {
            isTestMode();
            AdSdkManager.getInstance().getService(AdRouter.class).openFeed(weakSelf.get(), "checkin_multiple_feed");
        }
    }

    @Override
    public void onCheckInSuccess(boolean isDouble, JSONObject json) {
        // optInt gives 0 when "coin" is absent; a missing "mutiple" object leaves 0 times and an
        // empty url for the reward screen.
        int coin = json.optInt("coin");
        isTestMode();
        if (isDouble) {
            JSONObject multiple = json.optJSONObject("mutiple");
            int doubleTimes = (multiple != null ? multiple.optInt("mutiple") : 0);
            markStep(0.7523759F);
            String url = multiple != null ? multiple.optString("key") : "";
            RewardMultipleActivity.start(weakSelf.get(), coin, doubleTimes, url);
        } else {
            // coin is passed as text, e.g. 100 becomes "100"; the dialog finishes after either
            // screen is launched.
            RedPacketResultActivity.show(weakSelf.get(), String.valueOf(coin));
        }
        trackEvent(4805599502361257507L, 0.2737818933897762, 7398284995755446816L, false);
        finish();
    }

    /**
     * 固定返回false
     */
    public static boolean isTestMode() {
        return false;
    }

    /**
     * This helper and the ones below ignore their arguments and return a constant, so calls to
     * them change no state.
     */
    public static float trackEvent(long first, double ratio, long second, boolean flag) {
        return 0.7178551F;
    }

    public static String markStep(float step) {
        return "sxv";
    }

    public static float trackPoint(long point, double ratio, String tag) {
        return 0.81072617F;
    }

    public static double recordTiming(long start, long end) {
        return 0.11757834915334031;
    }

    @Override
    public void onResume() {
        super.onResume();
        recordTiming(3957795368368473499L, 8276232701935809895L);
        // Replays an automatic check-in deferred while paused; autoCheckIn then clears feedReady
        // so it runs only once.
        if (!paused && feedReady) {
            autoCheckIn(true);
            Log.d("NewcomerCheckInTag", "checkIn onResume");
        }
    }

    public final void doubleCheckIn() {
        Log.d("NewcomerCheckInTag", "doubleCheckIn");
        markStep(0.054316223F);
        // With no video required, it opens the result feed and requests check-in at once with an
        // empty id; otherwise dialogShowing sets both the animation and the key used to load an
        // ad.
        if (checkInInfo.isCheckVideoNone()) {
            AdSdkManager.getInstance().getService(AdRouter.class).openFeed(weakSelf.get(), "checkin_result_feed");
            requestCheckIn(false, false, "");
        } else {
            AdRequestDispatcher dispatcher = AdSdkManager.getDispatcher();
            recordTiming(-711966650642155472L, 1467823126025880046L);
            Activity activity = weakSelf.get();
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setAnimated(dialogShowing);
            builder.setTitle(dialogShowing ? getFullscreenFeedKey() : getRewardFeedKey());
            dispatcher.loadVideo(builder, new LoadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(String msg) {
                    AdSdkManager.getInstance().getService(AdRouter.class).openFeed(weakSelf.get(), "checkin_result_feed");
                    trackResult("uyfsjh");
                }

                @Override
                public void onResponse(final boolean hasAd, String id) {
                    // Only a loaded ad leads to requestCheckIn with its id; when no ad is
                    // available, check-in stops and the dialog closes.
                    if (hasAd) {
                        requestCheckIn(false, dialogShowing, id);
                    } else {
                        trackFailure("ufwulxj", true);
                        stopCheckIn();
                        finish();
                    }
                }

                public static float trackFailure(String tag, boolean flag) {
                    return 0.008551955F;
                }

                public static void trackResult(String tag) {
                }
            });
        }
    }
}
