// Stand-in for the AnyThink (TopOn) ad SDK com.anythink: a native ad: renders the placeholder into its ATNativeAdView and reports the impression when shown.
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final String placementId;
    private ATNativeEventExListener listener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void renderAdContainer(final ATNativeAdView adView, View selfRenderView) {
        adView.removeAllViews();
        TextView text = new TextView(adView.getContext());
        text.setBackgroundColor(Color.rgb(255, 214, 102));
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        text.setMinHeight((int) (90 * adView.getResources().getDisplayMetrics().density));
        text.setText("广告 " + placementId);
        adView.addView(text, new FrameLayout.LayoutParams(-1, -2));
        TextView close = new TextView(adView.getContext());
        close.setText("×");
        close.setOnClickListener(v -> {
            if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(adView, new ATAdInfo(placementId));
        });
        adView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
    }

    public void prepare(final ATNativeAdView adView, ATNativePrepareInfo info) {
        final ATAdInfo adInfo = new ATAdInfo(placementId);
        adView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(adView, adInfo);
        });
        Runnable impressed = () -> {
            if (listener != null) listener.onAdImpressed(adView, adInfo);
        };
        if (adView.isAttachedToWindow()) {
            impressed.run();
        } else {
            adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View v) {
                    adView.removeOnAttachStateChangeListener(this);
                    impressed.run();
                }

                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }
}
