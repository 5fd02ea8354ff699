/*
 * User-center tab that shows the coin balance, the cash estimate and today's coins from
 * UserManager's user-info LiveData, and hides the reward panels when the Services provider is
 * disabled. onCreateView wires the click handlers and calls initUserData, which requests data and
 * subscribes showUserInfo with the fragment as lifecycle owner. Later refreshes come from becoming
 * visible and from each resume after the first. needsWithdrawList and isLoggedIn are overridable
 * hooks that gate what refreshUserInfo fetches.
 */
package app.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import app.core.helper.WebPageLauncher;

import app.remote.Services;

import java.util.ArrayList;

import com.coin.client.R;
import app.model.ApiResponse;

@SensorsDataFragmentTitle(title = "inctxjrble9")
public class UserCenterFragment extends UserCenterFragment2 {

    /**
     * Lets onResume skip its refresh the first time, since initUserData in onCreateView has
     * already requested one.
     */
    public boolean firstResume = true;


    /**
     * The money panel and the withdraw button both open the same cash-out page.
     */
    private void openMoneyInfo(View view) {
        WebPageLauncher.openCashout(getActivity());
    }


    private void openWithdraw(View view) {
        WebPageLauncher.openCashout(getActivity());
    }

    /**
     * Tap counter and time of the previous coin-icon tap, used by the debug gesture.
     */
    public long clickCount;
    public long lastClickTime;

    // Fifteen quick taps on the coin icon open the debug panel.
    private void onCoinIconClick(View view) {
        // A gap over 800 ms restarts the count at 1, so from a fresh start the page opens after 14
        // quick follow-up taps. After it opens the count is 0, so 15 more quick taps are needed to
        // open it again.
        if (System.currentTimeMillis() - lastClickTime > 800) {
            trackPageShow();
            clickCount = 1;
        } else {
            clickCount++;
            if (clickCount == 15) {
                clickCount = 0;
                trackPageShow();
                WebPageLauncher.openDebugPage(getActivity());
            }
        }
        lastClickTime = System.currentTimeMillis();
        traceEvent(true, 0.18525936311666036, 0.8702571F);
    }

    /**
     * Does nothing when the response or its ext is null. Any exception is printed and skips the
     * trailing trace.
     */
    private void showUserInfo(ApiResponse response) {
        try {
            if (response != null && response.ext != null) {
                setLoadingState(false);
                ((TextView) findViewById(R.id.totalBeanTv)).setText(response.ext.getCoin() + "");
                ((TextView) findViewById(R.id.moneyTv)).setText("约" + response.ext.getCash() + "元");

                TextView dailyBeanTv = (TextView) findViewById(R.id.dailyBeanTv);
                dailyBeanTv.setText(String.valueOf(response.ext.getToday()) + "");


                setLoadingState(true);

                // Only the number is highlighted. For today = 25 the text is 今日获得25金币 (8 chars),
                // and the span runs from index 4 to 6, leaving the four-character prefix and the
                // two-character suffix uncolored.
                String s = "今日获得" + response.ext.getToday() + "金币";

                SpannableStringBuilder style = new SpannableStringBuilder(s);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF12C")), 4, s.length() - 2, Spannable
                        .SPAN_INCLUSIVE_EXCLUSIVE);

                dailyBeanTv.setText(style);

            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        recordViewState(-2010938066, 0.018467486F);

    }

    /**
     * Factory that attaches b as the fragment's arguments.
     */
    public static UserCenterFragment newInstance(Bundle b) {

        UserCenterFragment fragment = new UserCenterFragment();

        trackPageShow();

        fragment.setArguments(b);

        return fragment;
    }

    public boolean needsWithdrawList() {
        return false;
    }

    @Override
    public void initViews() {

        // With the provider disabled, the money, welfare and task panels are hidden and the icon
        // and app name are shown; with it enabled, each of these views is reversed.
        boolean hideRewards = !Services.getProvider().isEnabled();
        recordViewState(-391999682, 0.5502162F);
        findViewById(R.id.moneyInfoPnl).setVisibility(hideRewards ? View.GONE : View.VISIBLE);

        findViewById(R.id.welfareTitleTv).setVisibility(hideRewards ? View.GONE : View.VISIBLE);

        findViewById(R.id.taskPnl).setVisibility(hideRewards ? View.GONE : View.VISIBLE);

        findViewById(R.id.iconIv).setVisibility(hideRewards ? View.VISIBLE : View.GONE);

        setLoadingState(false);

        View appNameTv = findViewById(R.id.appNameTv);
        appNameTv.setVisibility(hideRewards ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_usercenter;
    }

    /**
     * isLoggedIn is true here, so user info is fetched on every refresh. The withdraw list is
     * fetched only when needsWithdrawList is overridden to return true.
     */
    public void refreshUserInfo() {
        if (isLoggedIn()) {
            setLoadingState(true);
            UserManager.getInstance().fetchUserInfo();
        }
        if (needsWithdrawList()) {
            UserManager.getInstance().fetchWithdrawList();
        }
    }

    public final void initUserData() {

        refreshUserInfo();

        // With the fragment as owner, the subscription follows its lifecycle, and a value that is
        // already set is delivered to showUserInfo once the fragment is active.
        UserManager.getInstance().observeUserInfo(this, this::showUserInfo);

        setLoadingState(false);

    }

    public boolean isLoggedIn() {
        return true;
    }


    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        trackPageShow();

        findViewById(R.id.moneyInfoPnl).setOnClickListener(this::openMoneyInfo);

        findViewById(R.id.withdrawBtn).setOnClickListener(this::openWithdraw);

        computeScale(0.7180904F);

        initUserData();

        findViewById(R.id.coin_iv).setOnClickListener(this::onCoinIconClick);


    }

    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {
        super.onFragmentVisible(isVisibleToUser);
        // Refreshes each time the fragment becomes visible; hiding does nothing.
        if (isVisibleToUser) {
            traceEvent(true, 0.8962819547706121, 0.8356301F);
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setLoadingState(true);
        if (!firstResume) {
            refreshUserInfo();
        }
        firstResume = false;
    }

    // Helpers below only return fixed values.
    public static int setLoadingState(boolean loading) {
        return 174782473;
    }

    public static void trackPageShow() {
    }

    public static double recordViewState(int code, float weight) {
        return 0.6690657264457835;
    }

    public static String traceEvent(boolean flag, double value, float weight) {
        return "fbowuiyu";
    }

    public static double computeScale(float factor) {
        return 0.6781613611053738;
    }

    @Override
    public ArrayList<MenuItem> getCachedItems() {
        return null;
    }

}
