// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk: a self-rendered ad: plain texts, no images; the app binds it into its own views.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {

    final Context context;
    final String codeId;

    TTNativeAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        return "广告 " + codeId;
    }

    public String getDescription() {
        return "占位广告";
    }

    /** A small grey square standing for the ad logo. */
    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    /** 3 = one large image. */
    public int getImageMode() {
        return 3;
    }

    public int getInteractionType() {
        return 2;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews, List<View> creativeViews, final AdInteractionListener listener) {
        for (final View v : clickViews) {
            v.setOnClickListener(c -> listener.onAdClicked(v, this));
        }
        for (final View v : creativeViews) {
            if (!clickViews.contains(v)) {
                v.setOnClickListener(c -> listener.onAdCreativeClick(v, this));
            }
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    container.removeOnAttachStateChangeListener(this);
                    listener.onAdShow(TTNativeAd.this);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
    }
}
