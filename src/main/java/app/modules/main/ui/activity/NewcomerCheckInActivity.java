/*
 * Drives a seven-day newcomer check-in window. initData either uses CheckInManager's cached
 * setting or loads it asynchronously. showCheckIn checks that setting, stores it, binds each day's
 * coin through bindDay, loads a feed ad once the app config arrives, and leaves the rest of the
 * binding to subclasses. requestCheckIn posts the check-in and passes a successful response to
 * onCheckInSuccess; on failure it schedules check-in for next time and finishes. The static
 * sActive flag is true from onCreate until finish.
 */
package app.modules.main.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.ad.dialog.DialogBuilder;
import app.ads.listener.AdEventDispatcher;
import app.ads.listener.AdListener;
import app.service.AdRequestDispatcher;
import app.service.AdSdkManager;
import app.service.NetworkService;
import app.service.SdkInfo;
import app.util.NetRequest;
import app.util.ToastHelper;
import app.config2.TaskConfig;
import app.ads.forward.AdEventForwarder;

import app.modules.main.R;
import dordelio.jix2.ibmymytmt9.checkin.CheckInManager;
import app.client.main.base.activity.BaseActivity;
import app.ad.feed.FeedAdView;
import app.ad.feed.NativeFeedAdView;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqStringUtil;

public abstract class NewcomerCheckInActivity extends BaseActivity {

    /**
     * Stored by showCheckIn before setupDayViews, trackCheckIn and the feed listeners read it, so
     * those must not run earlier.
     */
    public TaskConfig checkInInfo;
    public boolean feedReady;
    /**
     * Becomes true only from a feed ad's onAdShow, and only when the config enables automatic
     * check-in.
     */
    public boolean adShown;

    public boolean dialogShowing;
    /**
     * Holds the seven day containers in day order, filled by setupDayViews.
     */
    public View[] dayViews;
    /**
     * Not assigned in this class; cancelPending cancels it if it has been set.
     */
    public CountDownTimer countDownTimer;
    public int retryCount2;
    public Runnable pendingTask;

    /**
     * Static, so it is shared across instances: set in onCreate and cleared in finish.
     */
    public static boolean sActive;
    @Override
    public int getMainThemeColor() {
        return 0;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing intent counts as not latest, so the setting is loaded again.
        boolean isLatestData = getIntent() != null && getIntent().getBooleanExtra("isLatestData", false);

        if (isLatestData) {

            showCheckIn(CheckInManager.getInstance().getSetting());
        } else {

            CheckInManager.getInstance().loadCheckInSetting(config -> onDataLoaded(config));
        }
    }

    private void onDataLoaded(TaskConfig config) {
        showCheckIn(config);


    }

    public final void showCheckIn(TaskConfig config) {
        // Exactly seven coin entries are required because setupDayViews reads one entry per day. A
        // null config, a closed check-in or any other list size shows a failure toast and
        // finishes.
        if (config == null || !config.checkinIsOpen || config.checkinCoinList == null || config.checkinCoinList.size() != 7) {
            ToastHelper.showToast("获取签到数据失败");
            finish();
            return;
        }
        checkInInfo = config;

        // The close click is wired at once, but the icon only becomes visible after three seconds,
        // and only when the config allows closing.
        if (checkInInfo.isCheckinCloseable()) {
            ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
            QfqFunctionUtil.setClickEvent(ivClose, this::onCloseButtonClicked);
            handler.postDelayed(() -> ivClose.setVisibility(View.VISIBLE), 3000);
        }

        trackCheckIn(0, "签到弹窗展示");

        setupDayViews();

        // bindCheckInData is called after this config request starts, so it may run before the
        // feed is set up.
        AdSdkManager.getConfigProvider().loadAppConfig(data -> setupFeed(data));



        bindCheckInData();

    }

    private void setupFeed(JSONObject data) {


        // The isNativefeed flag picks the native feed view; a null config falls through to the
        // regular feed view.
        if (data != null && data.optBoolean("isNativefeed")) {

            NativeFeedAdView nativeFeed = findViewById(R.id.qfq_native_feed);
            if (nativeFeed != null) {
                nativeFeed.setListener(new AdListener() {
                    @Override
                    public void onReady(boolean success) {
                    }
                    @Override
                    public void onAdShow() {
                        if (checkInInfo.isautocheckin) adShown = true;

                    }
                    @Override
                    public void onError(int errorCode, String message) {
                        // A failed native ad hides its view instead of dispatching the error.
                        nativeFeed.setVisibility(View.GONE);

                    }
                    @Override
                    public void onAdClicked() {
                        AdEventDispatcher.dispatchShow(this);
                    }
                    @Override
                    public void onDismiss() {
                        AdEventDispatcher.dispatchDismiss(this);
                    }
                });
                nativeFeed.loadAd();
            }

        } else {

            FeedAdView feedAdView = findViewById(R.id.qfq_feed);
            if (feedAdView != null) {
                // Without automatic check-in the regular feed loads with no listener, so adShown
                // stays false.
                if (checkInInfo.isautocheckin) {
                    feedAdView.setListener(new AdListener() {
                        @Override
                        public void onReady(boolean success) {
                        }
                        @Override
                        public void onAdShow() {
                            adShown = true;
                        }
                        @Override
                        public void onError(int errorCode, String message) {
                            AdEventDispatcher.dispatchError(this, errorCode, message);
                        }
                        @Override
                        public void onAdClicked() {
                            AdEventDispatcher.dispatchShow(this);
                        }
                        @Override
                        public void onDismiss() {
                            AdEventDispatcher.dispatchDismiss(this);
                        }
                    });
                }
                feedAdView.setVisibility(View.VISIBLE);

                feedAdView.loadAd();
            }
        }

        // Called whether or not either feed view exists in the layout.
        onFeedReady();
    }

    public abstract void bindCheckInData();

    public abstract void onFeedReady();


    public void setupDayViews() {
        dayViews = new View[]{
                findViewById(R.id.ll_day1),
                findViewById(R.id.ll_day2),
                findViewById(R.id.ll_day3),
                findViewById(R.id.ll_day4),
                findViewById(R.id.ll_day5),
                findViewById(R.id.ll_day6),
                findViewById(R.id.ll_day7)
        };

        // Positions passed to bindDay start at 1, while the list starts at 0: day 1 gets entry 0
        // and day 7 gets entry 6.
        for (int i = 1; i <= dayViews.length; i++) {
            int coin = checkInInfo.checkinCoinList.get(i - 1);
            bindDay(i, coin);
        }
    }

    public abstract void bindDay(int position, int money);

    private void closeDialog(boolean animate) {
        // Schedules the window for next time before finishing.
        stopCheckIn();
        finish();
    }

    public void close(boolean animate) {
        closeDialog(animate);
    }

    @Override
    public void finish() {
        sActive = false;
        super.finish();
    }

    public void normalCheckIn() {
        Log.d("NewcomerCheckInTag", "normalCheckIn");
        // A normal check-in sends no ad code, so only checkinType 0 is posted.
        requestCheckIn(true, false, null);

    }


    public void requestCheckIn(boolean isNormal, boolean isVideo, String adCode) {
        NetRequest request = NetRequest.createSync(AdSdkManager.getUrlProvider().getBaseUrl(), "Home/Checkin");
        // Ad parameters are added only when an ad code is given. adtype is 5 for video and 4
        // otherwise, and tadc is the daily limit for that same type.
        if (!TextUtils.isEmpty(adCode)) {
            request.addParam("adcode", adCode);
            request.addParam("adtype", isVideo ? 5 : 4);
            request.addParam("tadc", AdSdkManager.getInstance().getService(SdkInfo.class).getDailyLimit(isVideo ? 5 : 4));
        }
        // checkinType is 0 for a normal check-in and 1 otherwise.
        request.addParam("checkinType", isNormal ? 0 : 1);

        request.send(new NetworkService.NetworkCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // A null body is treated like onError: a toast, scheduling for next time, then
                // finish.
                if (data != null) {
                    // A missing coin field yields 0, which trackCheckIn then leaves out of the
                    // event.
                    int reward = data.optInt("coin");

                    trackCheckIn(reward, "签到成功");
                    onCheckInSuccess(isNormal, data);

                } else {
                    ToastHelper.showToast("签到失败，请稍后再试");
                    stopCheckIn();
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                stopCheckIn();
                // Shows the server message if there is one, otherwise a generic failure text.
                ToastHelper.showToast(TextUtils.isEmpty(msg) ? "签到失败，请稍后再试" : msg);
                finish();
            }

            @Override
            public Class<JSONObject> getResponseType() {
                return JSONObject.class;
            }

            @Override
            public void onExtResponse(JSONObject data) {
                NetworkService.NetworkCallback.super.onExtResponse(data);
            }

            @Override
            public void onFinish(boolean success) {
            }
        });
    }

    public abstract void onCheckInSuccess(boolean isNormal, JSONObject data);

    public void trackCheckIn(int rewardCoin, String event) {
        // Every event carries the check-in count, the streak, the current coins and whether the
        // window can be checked in.
        QfqStatistics st = QfqStatistics.create("checkinWindows")
                .params("checkin_times", checkInInfo.checkinTimes)
                .params("continuous_checkin_days", checkInInfo.checkinKeepDays)
                .params("account_coins", AdSdkManager.getUserLabelProvider().getCoins())
                .params("windows_type", checkInInfo.isCheckinWaiting() ? "可签到" : "不可签到");
        // A reward of 0 is treated as no reward and is not reported.
        if (rewardCoin != 0) st.params("checkin_goldearned_number", rewardCoin);
        if (!QfqStringUtil.isStringEmpty(event)) {
            st.params("checkin_event", event);
        }
        st.send();
    }

    public void stopCheckIn() {
        // Called from the close path and from every failure path of requestCheckIn.
        CheckInManager.getInstance().openCheckInInNextTime();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed while the check-in window is shown
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onCloseButtonClicked() {
        // Drops pending handler tasks, including the delayed close-icon reveal, and the countdown
        // timer before the close ad is requested.
        cancelPending();
        AdRequestDispatcher dispatcher = AdSdkManager.getDispatcher();
        DialogBuilder builder = new DialogBuilder(weakSelf.get());
        builder.setTitle("checkin_close_newinteraction");
        // The window stays open here; only the interaction ad is requested and the click is
        // tracked.
        dispatcher.loadFullInteraction(builder, new AdEventForwarder(this));
        trackCheckIn(0, "关闭按钮点击");

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true while the base class sets up.
        sActive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Stops the handler and timer so no delayed task runs against a destroyed activity.
        cancelPending();

        super.onDestroy();

    }

    public final void cancelPending() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    // Formats seconds as mm:ss; above one hour only the part within the current hour is shown
    public String formatTime(int remainingSeconds) {
        int minutes, seconds;
        // Exactly 3600 takes the else branch and shows 60:00. 3725 keeps 3725 % 3600 = 125 and
        // gives 02:05, and 7200 leaves 0 and gives 00:00.
        if (remainingSeconds > 3600) {
            int remain = remainingSeconds % 3600;
            if (remain != 0) {
                if (remain >= 60) {
                    minutes = remain / 60;
                    seconds = remain % 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                } else {
                    minutes = 0;
                    seconds = remain;
                }
            } else {
                minutes = 0;
                seconds = 0;
            }
        } else {
            // Below one hour, 125 seconds gives 2 minutes and 5 seconds.
            minutes = remainingSeconds / 60;
            seconds = remainingSeconds % 60;
            if (seconds == 0) {
                seconds = 0;
            }

        }
        // Each part below 10 gets a leading zero, so 2 and 5 become 02:05.
        return (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);
    }
}
