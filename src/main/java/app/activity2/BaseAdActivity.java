/*
 * Base for popup screens that show one feed ad and exchange messages through a listener registry
 * keyed by popupId. renderAd builds the ad adapter from adSlot and adRequest, so both must be set
 * first. It records show and click state in adShown and adClicked and calls the subclass hooks for
 * padding, animation and load completion. handleAction forwards user actions to the registry and
 * closes the popup for terminal ones. listenForPopupFinish lets another component close the popup
 * through a finish key. closePopup and onDestroy both remove that listener, and onDestroy also
 * cancels the timer and destroys the ad.
 */
package app.activity2;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.sdk.core.FeedAdApi;
import g.a.a.a.ads.ListenerRegistry;
import ad.dispatch.AdapterFactory;
import ad.dispatch.StringHelper;

import com.example.app.R;
import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import app.ads.model.AdInfo;

public abstract class BaseAdActivity extends BaseActivity {
    public ImageView adLogo;
    public TextView adTitle;
    public ImageView adImage;
    public ImageView adIcon;
    public ImageView closeIcon2;
    public RelativeLayout adContainer2;
    public String popupId; // 当前弹窗id
    public boolean isLoaded;

    public boolean adShown = false; // 广告是否显示
    public boolean adClicked = false; // 广告是否点击
    public AdConfig adRequest;
    public AdRecord adSlot;
    public FeedAdApi adInstance;
    public AdInfo adInfo;
    public int adType;
    public CountDownTimer countDownTimer;
    public String sourceTag;

    public void renderAd(RelativeLayout nativeAdContainer) {
        // The factory may return null, in which case no ad loads but padding and the animation
        // still run.
        adInstance = AdapterFactory.createAdapter(adSlot, adRequest, this);
        if (adInstance != null) {
            // Called as soon as an adapter exists, which is before the ad has actually loaded or
            // shown.
            onLoadFinished();
            // True when there is no adInfo or its noCache is 0; any other noCache value, such as
            // 1, passes false to loadAd.
            boolean useCachedAd = (adInfo == null || adInfo.noCache == 0);
            adInstance.loadAd(nativeAdContainer, new FeedAdApi.FeedAdCallback() {
                @Override
                public void onAdShow() {
                    adShown = true;
                    applyTopPadding();
                }
                @Override
                public void onAdClicked() {
                    adClicked = true;
                    // 在广告点击回调中移除nativeAdContainer里的子视图
                    if (nativeAdContainer != null) {
                        nativeAdContainer.removeAllViews();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // Padding is applied whether the ad shows or fails, so the layout is adjusted
                    // in either outcome.
                    applyTopPadding();
                }
            }, useCachedAd);
        } else {
            applyTopPadding();
        }
        startAnimation();
    }

    public abstract void applyTopPadding();
    public abstract void startAnimation();
    public abstract void stopAnimation();
    public abstract void onLoadFinished();

    public void listenForPopupFinish() {
        // The key is the finish prefix plus popupId, and a null popupId yields a key ending in
        // "null". The same string must be built for every removal.
        ListenerRegistry.getInstance().addListener("notification_popwindow_finish" + popupId, new ListenerRegistry.ListenerCallback() {
            @Override
            public void onResult(String result) {
                closePopup();
            }
        });
    }
    public void handleAction(String action) {
        if (!StringHelper.isEmpty(action)) {
            if (!StringHelper.isEmpty(popupId)) {
                // These three actions are delivered and then end the popup. Any other non-empty
                // action is only delivered, and the popup stays open. An empty action or popupId
                // does nothing.
                if (action.equals("triggerad") || action.equals("close") || action.equals("inherit")) {
                    ListenerRegistry.getInstance().deliver(popupId, action);
                    closePopup();
                } else {
                    ListenerRegistry.getInstance().deliver(popupId, action);
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        ListenerRegistry.getInstance().removeListener("notification_popwindow_finish" + popupId);
        if (adInstance != null) {
            adInstance.destroy();
        }
    }
    public void closePopup() {
        stopAnimation();
        ListenerRegistry.getInstance().removeListener("notification_popwindow_finish" + popupId);
        finish();
        // Called right after finish so that the fade transition replaces the default exit
        // animation.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }
}
