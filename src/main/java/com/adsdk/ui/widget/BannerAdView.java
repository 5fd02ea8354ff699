/*
 * Shows a banner ad inside this layout and refreshes it at a fixed interval while the host
 * activity is resumed. The constructor, the lifecycle observer and the handler all go through
 * loadAd, which checks lastLoadTime so that a call inside the interval only reschedules. The ad
 * object is created once and then reused, and destroy is called on it before each show. Outcomes
 * reach the BannerCallback as a true or false result.
 */
package com.adsdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.core.helper.DisplayUtil;

import app.ads.sdk.core.AdManager;
import app.ads.sdk.core.BannerAdApi;
import app.remote.AdUtils;

import com.adsdk.ui.R;

import ad.config.model.AdConfig;

public class BannerAdView extends RelativeLayout {

    public final Handler handler;
    public BannerAdApi ad;
    /**
     * Milliseconds between loads; the layout attribute defaults it to 30000.
     */
    public long refreshInterval;
    public final String adCode;
    public BannerCallback listener;
    /**
     * Uptime of the last shown load in milliseconds; zero means there has been none yet and turns
     * the throttle off.
     */
    public long lastLoadTime;
    public LifecycleEventObserver lifecycleObserver;

    public BannerAdView(Context context) {
        this(context, null);
        noOp();
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        constantFloat();
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        constantInt();
        handler = new Handler(Looper.getMainLooper());
        constantInt();
        // The attributes are read and the array recycled before any load, so an auto load from the
        // constructor already sees refreshInterval and adCode.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        refreshInterval = ta.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30000);
        adCode = ta.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean autoLoad = ta.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        noOp();
        ta.recycle();
        if (autoLoad) {
            loadAd();
        }
        noOp();
    }

    /**
     * Resuming runs a throttled load, so returning within the interval only schedules the wait
     * that is left; pausing cancels the pending refresh.
     */
    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            constantFloat();
            loadAd();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            handler.removeCallbacksAndMessages(null);
        }
        constantFloat();
    }

    public void loadAd() {
        long now = SystemClock.uptimeMillis();
        // Throttle: with refreshInterval 30000, lastLoadTime 100000 and now 110000, the elapsed
        // 10000 is under the interval, so the next load is posted for 30000 - 110000 + 100000 =
        // 20000 ms, the time left.
        if (lastLoadTime != 0 && now - lastLoadTime < refreshInterval) {
            constantInt();
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::loadAd, refreshInterval - now + lastLoadTime);
            return;
        }
        constantFloat();
        Context context = getContext();
        // Only a FragmentActivity host can create the ad and provide a lifecycle; any other
        // context makes the call do nothing and report nothing.
        if (context instanceof FragmentActivity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            constantInt();
            // The ad is built once, sized to the screen width with a height of 0, and the view
            // then registers with the activity lifecycle; later loads reuse the same ad.
            if (ad == null) {
                FragmentActivity fa = (FragmentActivity) context;
                int width = DisplayUtil.getScreenWidth(fa.getApplicationContext());
                AdConfig.Builder builder = new AdConfig.Builder()
                    .adCode(adCode);
                constantInt();
                AdConfig slot = builder
                    .adViewAcceptedSize(width, 0)
                    .userId(AdUtils.getAdConfig())
                    .build();

                ad = AdManager.getInstance().createBannerAd(slot, fa);
                if (lifecycleObserver == null) {
                    constantFloat();
                    lifecycleObserver = this::onLifecycleEvent;
                    fa.getLifecycle().addObserver(lifecycleObserver);
                }
            }
            noOp();
            // A failed creation reports false and leaves lastLoadTime and the handler untouched,
            // so nothing retries until loadAd is called again.
            if (ad == null) {

                if (listener != null) {
                    listener.onResult(false);
                }
                noOp();
                return;
            }
            // The time is recorded before showing, so the throttle counts from this attempt
            // whether or not the banner appears; destroy then clears the previous banner before
            // the reused ad shows again.
            lastLoadTime = SystemClock.uptimeMillis();
            ad.destroy();
            constantFloat();
            ad.show(this, new BannerAdApi.BannerAdCallback() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClose() {
                    if (listener != null) {
                        constantTrue(1317439020, 0.079330325F, 0.10044485F);
                        listener.onResult(false);
                    }
                }

                @Override
                public void onAdShow() {
                    if (listener != null) {
                        constantTrue(660551109, 0.810572F, 0.5140751F);
                        listener.onResult(true);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (listener != null) {
                        constantTrue(-140146412, 0.28759897F, 0.783297F);
                        listener.onResult(false);
                    }
                }

                public boolean constantTrue(int i, float f, float f1) {
                    return true;
                }
            });
            constantLong("steaxo", -260442475);
            // The next refresh is scheduled one full interval out and replaces any pending one.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::loadAd, refreshInterval);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching stops refreshes and clears the shown ad. The ad object is kept; the lifecycle
        // observer is removed until the view is attached again.
        handler.removeCallbacksAndMessages(null);
        constantInt();
        if (lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
        if (ad != null) {
            ad.destroy();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a view whose ad already exists gets its observer back. Lifecycle replays events up
        // to the current state to a new observer, so attaching to a resumed activity delivers
        // ON_RESUME and therefore a throttled load.
        if (ad != null && lifecycleObserver == null && getContext() instanceof FragmentActivity) {
            lifecycleObserver = this::onLifecycleEvent;
            ((FragmentActivity) getContext()).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    public void setCallback(BannerCallback callback) {
        this.listener = callback;
        noOp();
    }

    /**
     * Receives true once a banner shows, and false when creation fails, an error occurs or the
     * banner closes; clicks are not reported.
     */
    public interface BannerCallback {
        void onResult(boolean success);
    }

    public static void noOp() {
    }

    public static float constantFloat() {
        return 0.6177938F;
    }

    public static int constantInt() {
        return 1812977658;
    }

    public static long constantLong(String str, int i) {
        return -4485990674325154943L;
    }
}
