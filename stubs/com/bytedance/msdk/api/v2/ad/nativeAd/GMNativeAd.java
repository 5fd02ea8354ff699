// Stand-in for the GroMore mediation SDK com.bytedance.msdk: a feed ad. A template ad (style 1) renders the placeholder view; a self-rendered one gives plain texts for the app's own views. Show is reported once its view is on screen.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.PlaceholderView;

import java.util.List;

public class GMNativeAd {
    protected Context context;
    protected String adUnitId;
    protected boolean express, shown;
    protected String title, description, actionText, iconUrl, source, imageUrl;
    protected List<String> imageList;
    protected int adImageMode = 3, interactionType = 3;
    protected View expressView;
    protected GMNativeExpressAdListener listener;
    private GMAdDislike dislike;

    protected GMNativeAd() {
    }

    GMNativeAd(Context context, String adUnitId, boolean express) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.express = express;
        this.title = "广告 " + adUnitId;
        this.description = "占位广告";
        this.actionText = "查看详情";
        this.source = "stand-in";
    }

    public boolean isExpressAd() {
        return express;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        if (expressView == null) {
            expressView = PlaceholderView.make(context, adUnitId);
            expressView.setOnClickListener(v -> {
                if (listener != null) listener.onAdClick();
            });
            PlaceholderView.onAttached(expressView, this::reportShow);
        }
        if (listener != null) listener.onRenderSuccess(-1, -2);
    }

    public View getExpressView() {
        return expressView;
    }

    public void registerView(ViewGroup container, List<View> creativeViews, List<View> clickViews, GMViewBinder binder) {
        View.OnClickListener click = v -> {
            if (listener != null) listener.onAdClick();
        };
        if (clickViews != null) for (View v : clickViews) v.setOnClickListener(click);
        if (creativeViews != null) for (View v : creativeViews) v.setOnClickListener(click);
        if (container.isAttachedToWindow()) {
            reportShow();
        } else {
            PlaceholderView.onAttached(container, this::reportShow);
        }
    }

    private void reportShow() {
        shown = true;
        if (listener != null) listener.onAdShow();
    }

    public boolean hasDislike() {
        return true;
    }

    public GMAdDislike getDislikeDialog(Activity activity) {
        if (dislike == null) dislike = new GMAdDislike(activity);
        return dislike;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        getDislikeDialog(activity).setDislikeCallback(callback);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return shown ? new GMAdEcpmInfo(adUnitId, String.valueOf(hashCode())) : null;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getActionText() {
        return actionText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSource() {
        return source;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /** 2 small image, 3 large image, 4 group of images, 5 video. */
    public int getAdImageMode() {
        return adImageMode;
    }

    /** 3 opens a page, 4 downloads an app. */
    public int getInteractionType() {
        return interactionType;
    }

    public void destroy() {
        expressView = null;
    }
}
