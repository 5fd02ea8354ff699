/*
 * Runs a seven-day withdrawal dialog. initData fetches the daily withdraw list and reveals the
 * dialog only when today's entry qualifies; otherwise it closes straight away. Confirming goes
 * through startWithdraw, which either checks the user's Alipay binding directly or first plays a
 * video that reports back through onVideoResult. checkUserBinding then calls requestWithdraw, or
 * opens WithdrawFailureDialog and lets onActivityResult decide between withdrawing and closing.
 * The list callback fills the fields reward, loaded and fullReward, and the confirm path reads
 * them.
 */
package app.modules.pub.ui.newcomer;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.config2.TaskConfig;
import app.withdraw.WithdrawItem;
import app.withdraw.WithdrawResponse;
import app.ads.task.DataCallbackWrapper;
import app.ad.dialog.DialogBuilder;
import app.service.AdSdkManager;
import app.service.NetworkService;
import app.util.NetRequest;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import app.client.main.base.activity.BaseActivity;
import app.ad.feed.FeedAdView;
import app.modules.pub.R;
import dordelio.jix2.ibmymytmt9.checkin.CheckInManager;
import app.pub.newcomer.view.WithdrawDayView;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;

public class WithdrawDialog extends BaseActivity {

    /**
     * Day views kept in layout order, so index i holds day i + 1; list entries past the seventh
     * are not bound.
     */
    public ArrayList<WithdrawDayView> dayViews = new ArrayList<>();
    /**
     * Today's list item, assigned only when the fetched list passes the checks in onSuccess; its
     * coin and additional values are what gets withdrawn and shown on the failure page.
     */
    public WithdrawItem reward;
    /**
     * Set by any successful list response, even one that leads to closing; a network error leaves
     * it false, so startWithdraw only shows a loading toast.
     */
    public boolean loaded;
    /**
     * Copied from the response; together with a reward coin of exactly 1, it lets startWithdraw
     * skip the video.
     */
    public boolean fullReward;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        CheckInManager.getInstance().markDialogShown();
        logStep(-1667022420, 4412886723507889631L, false);
        // The add order matters because onSuccess addresses these views by list index.
        dayViews.add((WithdrawDayView) findViewById(R.id.view_day_1));
        dayViews.add((WithdrawDayView) findViewById(R.id.view_day_2));
        dayViews.add((WithdrawDayView) findViewById(R.id.view_day_3));
        dayViews.add((WithdrawDayView) findViewById(R.id.view_day_4));
        logStep(-812065513, 4892673239804254937L, true);
        dayViews.add((WithdrawDayView) findViewById(R.id.view_day_5));
        dayViews.add((WithdrawDayView) findViewById(R.id.view_day_6));
        dayViews.add((WithdrawDayView) findViewById(R.id.view_day_7));
        logStep(477637814, -5969893428076196658L, false);
        // The request is asynchronous, so the click handlers and the "show" event below are set up
        // before any response arrives; the root view is made visible only inside onSuccess.
        NetRequest.createAsync(AdSdkManager.getUrlProvider().getApiUrl(), "application/alipay-every-day-withdraw-list")
                .send(new NetworkService.NetworkCallback<WithdrawResponse>() {
                    @Override
                    public Class<WithdrawResponse> getResponseType() {
                        return WithdrawResponse.class;
                    }

                    @Override
                    public void onSuccess(WithdrawResponse response) {
                        // Marked loaded before validation, so a rejected list still counts as
                        // loaded.
                        loaded = true;
                        if (response != null) {
                            List<WithdrawItem> items = response.list;
                            if (items != null) {
                                getRetryDelay(-5606858471791598560L);
                                // the dialog is only shown when today's entry is of type 3
                                if (!items.isEmpty() && !isActivityDestroyed() && response.currentDay <= response.list.size() && response.list.get(response.currentDay - 1).withdrawType == 3) {
                                    fullReward = response.rtanoad;
                                    for (int i = 0; i < response.list.size(); i++) {
                                        setDayState(false, 0.96822125F);
                                        if (i < dayViews.size()) {
                                            WithdrawItem item = response.list.get(i);
                                            // With currentDay 3, only i = 2 matches, so that item
                                            // becomes reward and its view is highlighted with the
                                            // label for day 3.
                                            boolean isCurrentDay = response.currentDay == i + 1;
                                            if (isCurrentDay) {
                                                reward = item;
                                            }
                                            dayViews.get(i).bind(response.currentDay == i + 1, String.format("第%d天", i + 1), item);
                                        }
                                    }
                                    logRefreshDelay(-7934824463794555186L, 0.6363424F);
                                    // Showing the root and loading the feed ad happen only on this
                                    // accepted path.
                                    findViewById(R.id.root).setVisibility(View.VISIBLE);
                                    FeedAdView feedAdView = findViewById(R.id.qfq_feed);
                                    feedAdView.loadAd();
                                    // Returning here keeps the accepted dialog open; every other
                                    // outcome falls through to closeAndNotify.
                                    return;
                                }
                            }
                        }
                        // Reached on a null response, a null or empty list, a destroyed activity
                        // or a current day outside the list size, or when today's entry is not of
                        // type 3.
                        closeAndNotify();
                        getRetryDelay(2900084090055975621L);
                    }

                    @Override
                    public void onError(String error) {
                        // A failed list request also closes the dialog and hands off to check-in.
                        closeAndNotify();
                        getProgressRatio();
                    }

                    public static long logRefreshDelay(long result, float durationSeconds) {
                        return -4462563496435275333L;
                    }

                    public static long getRetryDelay(long attemptCount) {
                        return 405747128728222990L;
                    }

                    public static float getProgressRatio() {
                        return 0.07004899F;
                    }

                    public static float setDayState(boolean isFailed, float rewardValue) {
                        return 0.042861342F;
                    }
                });
        logStep(-1979291131, 8564585579263856927L, true);
        // Both handlers are bound before data arrives; startWithdraw guards against that with the
        // loaded flag.
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClick);
        logStep(1727622622, -1174649584515969964L, false);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), this::onConfirmClick);
        trackWithdrawAction("show");
    }

    /**
     * Records the "close" event before leaving, so it is sent even though the activity finishes
     * right after.
     */
    private void onCloseClick() {
        trackWithdrawAction("close");
        logStep(-571024931, -4993189449157967143L, true);
        closeAndNotify();
    }

    public static long logStep(int step, long tag, boolean flag) {
        return 1729668123232582777L;
    }

    private void onConfirmClick() {
        startWithdraw();
    }

    /**
     * Reads the user profile: an "alipay" value of 1 proceeds to requestWithdraw, while a null
     * response, any other value or a network error opens the binding page through openRewardPage.
     */
    public final void checkUserBinding() {
        NetRequest.createAsync(AdSdkManager.getUrlProvider().getWebUrl(), "v1/getuser")
                .send(new NetworkService.NetworkCallback<JSONObject>() {
                    @Override
                    public Class<JSONObject> getResponseType() {
                        return JSONObject.class;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        if (response == null || response.optInt("alipay") != 1) {
                            openRewardPage();
                            return;
                        }
                        isBindingValid(1725502383, 8814583634046362704L, 0.26393986F, 0.6677064F);
                        requestWithdraw();
                    }

                    public static boolean isBindingValid(int code, long tag, float first, float second) {
                        return true;
                    }

                    @Override
                    public void onError(String error) {
                        openRewardPage();
                        logFallback(0.914908F, -258980047, "dub");
                    }

                    public static void logFallback(float value, int code, String tag) {
                    }
                });
        logStep(-868715156, -1248778993023027600L, false);
    }

    /**
     * Finishes this dialog, then asks CheckInManager to open check-in, passing unShowAfterNp, or
     * false when no setting is loaded.
     */
    public final void closeAndNotify() {
        finish();
        logStep(-161293317, -8767678851590375L, true);
        CheckInManager.getInstance().openCheckInAfterNewcomer(weakSelf.get(), CheckInManager.getInstance().getSetting() != null && CheckInManager.getInstance().getSetting().unShowAfterNp);
    }

    /**
     * Entry point for the confirm button; it refuses to act until the list request has succeeded.
     */
    public final void startWithdraw() {
        if (!loaded) {
            ToastHelper.showToast("数据加载中");
            logStep(-1938801127, -8755887928995065830L, true);
            return;
        }
        trackWithdrawAction("click");
        TaskConfig config = CheckInManager.getInstance().getSetting();
        logStep(-1785533030, -4515049841142765208L, false);
        // A dwVideoType of -1, or a full reward whose coin equals 1, skips the video and goes
        // straight to the binding check.
        if ((config != null && config.dwVideoType == -1) || (fullReward && reward.coin == 1)) {
            checkUserBinding();
            return;
        }
        logStep(2040829291, -4646228765238961533L, true);
        DialogBuilder builder = new DialogBuilder(weakSelf.get());
        // Type 2 uses the animated "daywithdraw_full" title; any other type, including a missing
        // config, uses the non-animated "daywithdraw_reward" title.
        if (config != null && config.dwVideoType == 2) {
            builder.setAnimated(true);
            builder.setTitle("daywithdraw_full");
        } else {
            builder.setAnimated(false);
            logStep(1073995216, 6929422012390872634L, false);
            builder.setTitle("daywithdraw_reward");
        }
        // This activity is handed to the callback wrapper; video outcomes arrive through
        // onVideoResult at the end of this class.
        AdSdkManager.getDispatcher().loadVideo(builder, new DataCallbackWrapper(this));
        logStep(-2083667491, 1541364250025573281L, false);
    }

    /**
     * Posts the withdrawal for today's reward and opens WithdrawResultDialog with the outcome,
     * then finishes this dialog once the request completes. Check-in is then handed off from the
     * result dialog's finish rather than from closeAndNotify.
     */
    public final void requestWithdraw() {
        NetRequest request = NetRequest.createAsync(AdSdkManager.getUrlProvider().getWithdrawUrl(), "Withdraw/Withdraw");
        String additional = reward.additional;
        logStep(1303369018, 7619829075798244318L, false);
        request.addParam("additional", additional);
        // The coin is scaled by 10000 and truncated to int; a coin of 0.3 is sent as 3000.
        request.addParam("coin", (int) (reward.coin * 10000));
        request.addParam("drawtype", 2);
        request.send(new NetworkService.NetworkCallback<String>() {
            @Override
            public Class<String> getResponseType() {
                return String.class;
            }

            @Override
            public void onSuccess(String response) {
                QfqStatistics.create("daywithdraw").params("daywithdraw_don", reward.coin).send();
                buildTag(6516922766121982785L, 0.8119776920572863, false, -1906665263);
                startActivity(new Intent(weakSelf.get(), WithdrawResultDialog.class).putExtra("success", true));
            }

            public static String buildTag(long tag, double value, boolean flag, int code) {
                return "thpwaumg";
            }

            @Override
            public void onError(String error) {
                // The server's error text is forwarded so the result page can show it instead of
                // its generic message.
                startActivity(new Intent(weakSelf.get(), WithdrawResultDialog.class).putExtra("success", false).putExtra("errorMsg", error));
                buildTag(-8496679675381375454L, 0.9730657748166379, false, -1430302330);
            }

            @Override
            public void onFinish(boolean success) {
                finish();
            }
        });
        logStep(-8779263, 3872668007011444331L, false);
    }

    /**
     * Sends the "daywithdraw_win" statistic with the action passed in: "show", "close" or "click".
     */
    public final void trackWithdrawAction(String from) {
        QfqStatistics.create("daywithdraw").params("daywithdraw_win", from).send();
    }

    public final void openRewardPage() {
        Intent intent = new Intent(weakSelf.get(), WithdrawFailureDialog.class);
        logStep(-1817650147, -537250176583674266L, true);
        intent.putExtra("reward", reward.coin);
        // The reward amount travels as the "reward" extra. onActivityResult does not check the
        // request code, so any returned result drives the next step.
        startActivityForResult(intent, 18);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logStep(-1065253830, -495243371618316132L, false);
        // RESULT_OK from the binding page retries the withdrawal; any other result, including its
        // close button's RESULT_CANCELED, closes this dialog.
        if (resultCode == RESULT_OK) {
            requestWithdraw();
        } else {
            closeAndNotify();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and onBackPressed is empty, so the dialog can only be left
        // through its own buttons or flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        logStep(913327636, 6403736912557575488L, false);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getMainThemeColor() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_day_withdraw;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    /**
     * A failed video shows a toast and keeps the dialog open, so the user can press confirm again.
     */
    private void handleVideoResult(boolean success, String errMsg) {
        if (success) {
            checkUserBinding();
        } else {
            logStep(-647635990, 591849677204502279L, true);
            ToastHelper.showToast("视频播放无效,请稍后重试");
        }
    }

    @Override
    public void onBackPressed() {
    }

    public void onVideoResult(boolean success, String errMsg) {
        handleVideoResult(success, errMsg);
    }
}
