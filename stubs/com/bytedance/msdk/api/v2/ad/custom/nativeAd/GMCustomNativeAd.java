// Stand-in for the GroMore mediation SDK com.bytedance.msdk: base of a custom network's feed ad: the adapter fills the texts and reports its events, which go to the feed ad's listener.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

public class GMCustomNativeAd extends GMNativeAd {
    protected GMNativeAdAppInfo appInfo;
    protected int imageWidth, imageHeight;

    public GMCustomNativeAd() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWidth(int width) {
        this.imageWidth = width;
    }

    public void setImageHeight(int height) {
        this.imageHeight = height;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setAdImageMode(int mode) {
        this.adImageMode = mode;
    }

    public void setInteractionType(int type) {
        this.interactionType = type;
    }

    public void setNativeAdAppInfo(GMNativeAdAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public boolean hasDislike() {
        return false;
    }

    @Override
    public void render() {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
    }

    public void onDestroy() {
    }

    public final void callNativeAdShow() {
        shown = true;
        if (listener != null) listener.onAdShow();
    }

    public final void callNativeAdClick() {
        if (listener != null) listener.onAdClick();
    }

    public final void callNativeRenderSuccess(float width, float height) {
        if (listener != null) listener.onRenderSuccess(width, height);
    }

    public final void callNativeRenderFail(View view, String msg, int code) {
        if (listener != null) listener.onRenderFail(view, msg, code);
    }

    public final void callNativeVideoStart() {
        Log.d("GMCustomNativeAd", "video start");
    }

    public final void callNativeVideoPause() {
        Log.d("GMCustomNativeAd", "video pause");
    }

    public final void callNativeVideoResume() {
        Log.d("GMCustomNativeAd", "video resume");
    }

    public final void callNativeVideoCompleted() {
        Log.d("GMCustomNativeAd", "video completed");
    }

    public final void callNativeVideoError(GMCustomAdError error) {
        Log.d("GMCustomNativeAd", "video error " + error.code + " " + error.message);
    }

    public final void callNativeDislikeShow() {
        Log.d("GMCustomNativeAd", "dislike show");
    }

    public final void callNativeDislikeSelected(int position, String reason) {
        Log.d("GMCustomNativeAd", "dislike " + position + " " + reason);
    }

    public final void callNativeDislikeCancel() {
        Log.d("GMCustomNativeAd", "dislike cancel");
    }
}
