/*
 * Shows a reward result screen built from a JSON model passed in the launching intent, then hands
 * a result string to a registered callback when the screen closes. launchFrom registers the
 * callback under a token and passes that token along with the model. initViews parses the model,
 * and bindViews fills in the title, the reward text, the buttons and a feed ad from it. Either a
 * multiplier button or a countdown button is set up, and every exit runs through finishWithData,
 * which dispatches the chosen string under the token before finishing.
 */
package app.reward.sdk.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.listener.AdButtonConfig;
import base.app.core.listener.ResultCallback;
import app.cache.ResultRegistry;

import app.reward.sdk.R;
import zenvaren.wtdhwnnadn7.oyhfcs8.ads.FeedAdView;
import com.obnelia.client.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.utils.QfqFunctionUtil;

public class RewardResultDialog extends BaseActivity {

    /**
     * Parsed model. It stays null if parsing fails, and initViews then finishes at once.
     */
    public JSONObject rewardData;
    public boolean closeButtonVisible;
    /**
     * Set from topCloseButton or closeButton. The countdown runnable also decrements
     * countdownSeconds, so it holds the seconds remaining, not the configured time.
     */
    public int countdownSeconds = 3;
    /**
     * Button label during the countdown (text) and after it (text2), plus the data string returned
     * by the post-countdown button.
     */
    public String closeButtonText;
    public String closeButtonText2;
    public String closeButtonData;

    @Override
    public int getLayoutId() {
        return R.layout.qfq_dialog_reward_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            // A JSONException is only logged, so rewardData stays null and the check below closes
            // the screen.
            rewardData = new JSONObject(getIntent().getStringExtra("ext_popwindow_model"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (rewardData == null) {
            finish();
            return;
        }
        bindViews();
    }

    public final void bindViews() {
        final TextView tvDesc2 = findViewById(R.id.tv_positive_text);
        final LinearLayout btnPositive = findViewById(R.id.btn_positive);
        final View closeView = findViewById(R.id.iv_close);

        final String title = rewardData.optString("title", "恭喜获得");
        setTextViewText(R.id.tv_title, title);

        final JSONObject btn1 = rewardData.optJSONObject("topCloseButton");
        // topCloseButton wins when present and closeButton is only a fallback. With neither, the
        // close view stays hidden and the countdown stays at 3.
        final JSONObject btn2 = btn1 != null ? btn1 : rewardData.optJSONObject("closeButton");
        if (btn2 != null) {
            countdownSeconds = btn2.optInt("time", 3);
            // Only the value 1 counts as visible; a missing key reads as 0 and hides the close
            // view.
            closeButtonVisible = btn2.optInt("visible") == 1;
            closeButtonText = btn2.optString("text");
            closeButtonText2 = btn2.optString("text2");
            closeButtonData = btn2.optString("data");
        }

        closeView.setVisibility(closeButtonVisible ? View.VISIBLE : View.GONE);
        // The close view finishes with empty data.
        QfqFunctionUtil.setClickEvent(closeView, this::finishWithoutData);

        final boolean isReceived = rewardData.optInt("hasReward") == 1;
        String rawCount = rewardData.optString("rewardCount");
        // Spaces are stripped and a plus sign is added if missing, so rewardCount " 50" with unit
        // U renders as "+50U", with the unit drawn at 20dp.
        rawCount = rawCount.replaceAll(" ", "");
        if (isReceived) {
            final String unit = rewardData.optString("rewardUnit");
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (!rawCount.startsWith("+")) {
                ssb.append("+");
            }
            ssb.append(rawCount);
            ssb.append(unit, new AbsoluteSizeSpan(20, true), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            setTextViewText(R.id.tv_reward, ssb);
        } else {
            // Unless hasReward is 1, the reward line shows desc, or nothing at all.
            setTextViewText(R.id.tv_reward, rewardData.optString("desc", ""));
        }

        final JSONObject topButtonInfo = rewardData.optJSONObject("topButtonInfo");
        if (topButtonInfo != null) {
            // multipleCount is 0 when absent and is formatted into the tv_multi label.
            final int multipleCount = topButtonInfo.optInt("multipleCount");
            findViewById(R.id.iv_video).setVisibility(topButtonInfo.optInt("isVideo") == 1 ? View.VISIBLE : View.GONE);
            final String actionText = topButtonInfo.optString("text", "奖励翻倍");
            tvDesc2.setText(actionText);
            setTextViewText(R.id.tv_multi, String.format("X%d倍", multipleCount)).setVisibility(View.VISIBLE);
            btnPositive.setBackgroundResource(R.drawable.qfq_dialog_reward_result_4_bg_receive_btn);
            // A hidden close view appears after countdownSeconds, e.g. 3 seconds later with the
            // default. A time of 0 or less never reveals it.
            if (!closeButtonVisible && countdownSeconds > 0) {
                mainHandler.postDelayed(() -> closeView.setVisibility(View.VISIBLE), countdownSeconds * 1000L);
            }
            // The multiplier button returns topButtonInfo's data, not closeButtonData.
            QfqFunctionUtil.setClickEvent(btnPositive, () -> finishWithButtonData(topButtonInfo));
        } else {
            // Counts down on the button, then shows the close view and enables the button.
            tvDesc2.post(new Runnable() {
                @Override
                public void run() {
                    // Reposts itself every second while decrementing the shared countdownSeconds.
                    // With 3 it shows text (3s), (2s), (1s) on the dark background; the fourth run
                    // reveals the close view, switches to text2, and only then makes the button
                    // clickable. A time of 0 or less goes straight to that final state.
                    if (countdownSeconds > 0) {
                        tvDesc2.setText(String.format("%s (%ds)", closeButtonText, countdownSeconds));
                        btnPositive.setBackgroundResource(R.drawable.qfq_dialog_reward_result_4_bg_receive_btn_dark);
                        countdownSeconds--;
                        mainHandler.postDelayed(this, 1000);
                    } else {
                        closeView.setVisibility(View.VISIBLE);
                        tvDesc2.setText(closeButtonText2);
                        btnPositive.setBackgroundResource(R.drawable.qfq_dialog_reward_result_4_bg_receive_btn);
                        QfqFunctionUtil.setClickEvent(btnPositive, this::finishWithCloseData);
                    }
                }

                // Declared on the anonymous Runnable, so this::finishWithCloseData above resolves
                // here. It returns closeButtonData.
                private void finishWithCloseData() {
                    finishWithData(closeButtonData);
                }
            });
        }
        FeedAdView adView = findViewById(R.id.view_feed);
        // noCache absent or 0 passes true as the second argument; any other value passes false.
        adView.loadAdWithCode(rewardData.optString("adCode"), rewardData.optInt("noCache", 0) == 0);
    }

    /**
     * Dispatches only when the intent carried a token from launchFrom. Screens started with launch
     * just finish, and the data is dropped.
     */
    public final void finishWithData(String data) {
        String from = "";
        if (getIntent() != null) {
            from = getIntent().getStringExtra("ext_popwindow_from");
        }
        if (!TextUtils.isEmpty(from)) {
            ResultRegistry.dispatch(from, data);
        }
        finish();
    }

    private void finishWithoutData() {
        finishWithData("");
    }

    private void finishWithButtonData(JSONObject btnData) {
        finishWithData(btnData.optString("data"));
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored.
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key here, together with the empty onBackPressed, leaves the close
            // view and the positive button as the screen's exits.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Serializes the config with toString, which initViews parses back as JSON. No token is
     * passed, so no result is dispatched.
     */
    public static void launch(Activity activity, AdButtonConfig buttonData) {
        Intent intent = new Intent(activity, RewardResultDialog.class);
        intent.putExtra("ext_popwindow_model", buttonData.toString());
        activity.startActivity(intent);
    }

    public static void launchFrom(Activity activity, AdButtonConfig buttonData, String tokenId, ResultCallback callback) {
        // The callback is registered before the activity starts, so it is already in place when
        // finishWithData dispatches under the same token.
        ResultRegistry.register(tokenId, callback);
        Intent intent = new Intent(activity, RewardResultDialog.class);
        intent.putExtra("ext_popwindow_model", buttonData.toString());
        intent.putExtra("ext_popwindow_from", tokenId);
        activity.startActivity(intent);
    }
}
