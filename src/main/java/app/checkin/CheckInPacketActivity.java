/*
 * Shows the check-in red-packet page: it reads the check-in config from UserManager, renders a
 * "最高…" headline with the amount enlarged, then opens itself automatically after 1.5 s or when the
 * open button is tapped. Opening plays the "checkin_RP_reward" rewarded video, and only when the
 * video reports a reward does it post the Home/Checkin request. A successful response records
 * statistics and shows a reward pop-up for "checkin_multiple_feed". That feed ad starts preloading
 * once the video is shown. The page finishes after the request completes, or at once if the video
 * gives no reward.
 */
package app.checkin;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.usercenter.UserManager;
import app.usercenter.ServerUrls;
import ad.listener.AdRequestParams;
import ad.listener.AdEventListener;
import ad.listener.AdButtonConfig;
import app.core.helper.AdLoader;
import app.core.helper.StatusBarUtil;
import app.core.helper.QfqHttpRequest;
import app.core.helper.ToastUtil;

import app.remote.AdUtils;

import app.R;
import app.model.ActivityConfig;
import app.ads.core.loader.AdLoadHelper;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * 签到页
 */
public class CheckInPacketActivity extends AppCompatActivity {
    /**
     * Carries both the delayed auto-open and nothing else; cleared when a reward request starts
     * and when the page is destroyed.
     */
    public Handler handler = new Handler();
    /**
     * Static, so it is shared by every instance; the shown code only resets it to false once the
     * video response arrives.
     */
    public static boolean checkinInProgress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qfq_check_in_packet);

        // Without a config there is nothing to render, so the page closes immediately.
        ActivityConfig config = UserManager.getInstance().getCheckinLiveData().getValue();
        if (null == config) {
            finish();
            return;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // Exclusive end index of the enlarged span, which always starts at index 2 right after
        // "最高"; 3 fits a one-character amount such as "最高5元".
        int end = 3;

        int checkinKeepDays = config.getCheckinKeepDays();

        if (checkinKeepDays == 4) {
            spannableStringBuilder.append("最高5元");
        } else if (checkinKeepDays == 7) {
            // The amount "15" is two characters, so the span runs from 2 to 4.
            spannableStringBuilder.append("最高15元");
            end = 4;
        } else {
            // Only a seven-entry coin list is used, indexed by the kept-days count; e.g. coin
            // "100" gives "最高100金币" with end 5, enlarging "100".
            if (config.getCheckinCoinList() != null && config.getCheckinCoinList().size() == 7) {
                try {
                    String coin = config.getCheckinCoinList().get(checkinKeepDays).toString();
                    spannableStringBuilder.append("最高" + coin + "金币");
                    end = coin.length() + 2;
                } catch (Exception ignored) {
                    // An index outside the list, or any other failure reading the entry, falls
                    // back to the plain one-yuan text.
                    spannableStringBuilder.append("最高1元");
                }
            } else {
                spannableStringBuilder.append("最高1元");
            }
        }

        // Enlarges only the amount digits 1.8 times; the leading "最高" and the unit stay at normal
        // size.
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.8f), 2, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        ((TextView) (findViewById(R.id.tv_content))).setText(spannableStringBuilder);


        findViewById(R.id.iv_open).setOnClickListener(this::onOpenClick);
        // Auto-opens after 1500 ms through the same throttled path as a tap, so the two cannot
        // both trigger a request within the 2000 ms window.
        handler.postDelayed(this::throttleOpen, 1500);

        // Preloads the reward video here so it is ready by the time the open is triggered.
        if (!AdLoader.isVideoCached(this, "checkin_RP_reward")) {
            AdLoader.loadVideo(this, "checkin_RP_reward");
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void onOpenClick(View view) {
        throttleOpen();
    }

    public final void throttleOpen() {
        // Throttles on the open button view with a 2000 ms window, so repeated taps call
        // requestCheckinReward at most once in that window.
        QfqFunctionUtil.throttle(findViewById(R.id.iv_open), this::requestCheckinReward, 2000);
    }

    private void requestCheckinReward() {
        // Drops the pending auto-open so a manual tap does not start a second video afterwards.
        handler.removeCallbacksAndMessages(null);

        AdRequestParams adRequestParams = new AdRequestParams();
        adRequestParams.setAdCode("checkin_RP_reward");
        // Requests the video without interception, under the same ad code that was preloaded in
        // onCreate.
        adRequestParams.setIntercept(false);
        AdLoadHelper.loadRewardedVideo(
                this, adRequestParams, new AdEventListener() {
                    @Override
                    public void onResponse(boolean hasReward, String adCode) {
                        // A watched video leads to the check-in request, which finishes the page
                        // itself; without a reward the page closes with no check-in.
                        if (hasReward) {
                            requestCheckin(adCode);
                        } else {
                            finish();
                        }

                        checkinInProgress = false;
                    }

                    @Override
                    public void onVideoShow() {
                        // Starts loading the feed ad while the video plays, so the success pop-up
                        // can use it.
                        if (!AdLoader.isFeedCached(CheckInPacketActivity.this, "checkin_multiple_feed")) {
                            AdLoader.loadFeed(CheckInPacketActivity.this, "checkin_multiple_feed");
                        }
                    }
                });
    }

    public final void requestCheckin(String codeId) {
        Log.i("CheckInPacket", "codeId:" + codeId);
        QfqHttpRequest request = QfqHttpRequest.createPlain(ServerUrls.getApiV2Url(), "Home/Checkin");
        // Only when an ad code is present are the ad fields added: the code, ad type 4, and the
        // daily limit for that type.
        request.putParam("checkinType", 1);

        if (!TextUtils.isEmpty(codeId)) {
            request.putParam("adcode", codeId);
            request.putParam("adtype", 4);
            request.putParam("tadc", AdUtils.getDailyLimit(4));
        }

        request.execute(new QfqHttpRequest.ResponseCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onFailure(String message) {
                // Shows the server's message when it has one, otherwise a generic retry text.
                ToastUtil.showShort(getApplicationContext(), TextUtils.isEmpty(message) ? "签到失败，请稍后再试" : message);
            }

            @Override
            public void onFinished(boolean success) {
                // Finishes the page once the request is done, whether it succeeded or failed.
                super.onFinished(success);
                finish();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // A missing "coin" field reads as 0, which sendCheckinStats then leaves out of
                    // the event.
                    int coin = jsonObject.optInt("coin");
                    sendCheckinStats(coin, "签到成功");
                    AdButtonConfig config = new AdButtonConfig();
                    config.setTitle("获得奖励");
                    config.setRewardCountNumber(coin);
                    config.setAdCode("checkin_multiple_feed");
                    // Shows the user's current coin balance and its cash value, e.g. "1200≈0.12元".
                    config.setCoinDesc(String.format("%d≈%.2f元", UserManager.getInstance().getCoin(), UserManager.getInstance().getCash()));
                    config.setVisible(true);
                    config.setNoCache(true);
                    AdLoadHelper.loadPopWindowWithParams(CheckInPacketActivity.this, "", config, null);
                } else {
                    ToastUtil.showShort(getApplicationContext(), "签到失败，请稍后再试");
                }
            }
        });
    }

    /**
     * Sends a "checkinWindows" event that adds the coin count only when it is non-zero and the
     * event name only when it is non-empty.
     */
    public final void sendCheckinStats(int coin, String event) {
        QfqStatistics statistics = QfqStatistics.create("checkinWindows");

        if (coin != 0) {
            statistics.params("checkin_goldearned_number", coin);
        }

        if (!QfqStringUtil.isStringEmpty(event)) {
            statistics.params("checkin_event", event);
        }

        statistics.send();
    }
}
