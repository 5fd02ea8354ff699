/*
 * Converts a Baidu self-rendered native response into mediation native ad data and binds it to the
 * host layout. The constructor copies app info, texts, images, an image mode and an interaction
 * type from the response. registerViewForInteraction runs the parent registration first. For video
 * ads it then embeds Baidu's own video view into the binder's media view. In every case it
 * registers the container with Baidu, so clicks, exposure and status changes flow back to the
 * mediation callbacks. getActionButtonText is shared by the constructor and the status-change
 * callback, so the button label can follow download progress.
 */
package adapter.baidu;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;

public class BaiduNativeAd extends GMCustomNativeAd {

    public final NativeResponse nativeResponse;

    public BaiduNativeAd(NativeResponse nativeResponse) {
        super();
        this.nativeResponse = nativeResponse;

        GMNativeAdAppInfo appInfo = new GMNativeAdAppInfo();
        appInfo.setAppName(nativeResponse.getBrandName());
        appInfo.setAuthorName(nativeResponse.getPublisher());
        appInfo.setPackageSizeBytes(nativeResponse.getAppSize());
        appInfo.setPermissionsUrl(nativeResponse.getAppPermissionLink());
        appInfo.setPrivacyAgreement(nativeResponse.getAppPrivacyLink());
        appInfo.setVersionName(nativeResponse.getAppVersion());
        setNativeAdAppInfo(appInfo);

        setTitle(nativeResponse.getTitle());
        setDescription(nativeResponse.getDesc());
        setActionText(getActionButtonText(nativeResponse));
        setIconUrl(nativeResponse.getIconUrl());
        setSource(nativeResponse.getBrandName());
        setImageWidth(nativeResponse.getMainPicWidth());
        setImageHeight(nativeResponse.getMainPicHeight());
        setImageUrl(nativeResponse.getImageUrl());
        setImageList(nativeResponse.getMultiPicUrls());


        // 视频为5，多图为4，其余为大图3
        if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            setAdImageMode(5);
        } else {

            // Any non-empty multi-picture list selects the group mode, even when a main image is
            // also present.
            List<String> imgUrl = nativeResponse.getMultiPicUrls();
            if (imgUrl != null && !imgUrl.isEmpty()) {
                setAdImageMode(4);
            } else {
                setAdImageMode(3);
            }
        }

        // Action type 2 maps to interaction type 4 and type 1 to type 3. Any other type, including
        // 3, which getActionButtonText also treats as a download, leaves the interaction type
        // unset.
        if (nativeResponse.getAdActionType() == 2) {
            setInteractionType(4);
        } else if (nativeResponse.getAdActionType() == 1) {
            setInteractionType(3);
        }
    }

    /**
     * A null response gives an empty string. For action types 2 and 3 the download status picks
     * the label: 0 to 100 shows progress (e.g. status 45 gives "下载中：45%"), and 101 to 104 map to
     * fixed labels. Any other status falls back to Baidu's button text, or to a default download
     * label if that text is empty. All other action types use Baidu's text or a default details
     * label.
     */
    public final String getActionButtonText(NativeResponse nativeResponse) {
        if (nativeResponse == null) {
            return "";
        }
        String str = nativeResponse.getActButtonString();
        if (nativeResponse.getAdActionType() == 2 || nativeResponse.getAdActionType() == 3) {
            int status = nativeResponse.getDownloadStatus();
            if (status >= 0 && status <= 100) {
                return "下载中：" + status + "%";
            } else if (status == 101) {
                return "点击安装";
            } else if (status == 102) {
                return "继续下载";
            } else if (status == 103) {
                return "点击启动";
            } else if (status == 104) {
                return "重新下载";
            } else {
                if (!TextUtils.isEmpty(str)) {
                    return str;
                }
                return "点击下载";
            }
        }
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return "查看详情";
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, GMViewBinder gmViewBinder) {
        super.registerViewForInteraction(viewGroup, clickViews, creativeViews, gmViewBinder);

        if (nativeResponse != null) {
            // Video embedding happens only when the container is a TTNativeAdView and the
            // constructor chose mode 5; otherwise only the Baidu registration below runs.
            if (viewGroup instanceof TTNativeAdView) {
                TTNativeAdView adContainer = (TTNativeAdView) viewGroup;
                int imageMode = getAdImageMode();
                if (imageMode == 5) {
                    //百度SDK自己提供了播放视频的View，这儿就用百度的XNativeView来播放
                    TTMediaView mediaView = adContainer.findViewById(gmViewBinder.mediaViewId);
                    if (mediaView != null) {
                        final XNativeView nativeView = new XNativeView(viewGroup.getContext());
                        //把百度的NativeView添加到自己的容器中
                        mediaView.removeAllViews();
                        mediaView.addView(nativeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        nativeView.setNativeItem(nativeResponse);
                        // Playback starts muted, with a thin gray-on-black progress bar shown.
                        nativeView.setVideoMute(true);
                        nativeView.setShowProgress(true);

                        nativeView.setProgressBarColor(Color.GRAY);
                        nativeView.setProgressBackgroundColor(Color.BLACK);
                        // 进度条高度，单位dp
                        nativeView.setProgressHeightInDp(1);

                        nativeView.setNativeVideoListener(new INativeVideoListener() {
                            @Override
                            public void onRenderingStart() {
                                callNativeVideoStart();
                            }

                            @Override
                            public void onPause() {
                                callNativeVideoPause();
                            }

                            @Override
                            public void onResume() {
                                callNativeVideoResume();
                            }

                            @Override
                            public void onCompletion() {
                                callNativeVideoCompleted();
                            }

                            @Override
                            public void onError() {
                                // Baidu's video error carries no details, so a fixed code 40000
                                // and message are reported.
                                callNativeVideoError(new GMCustomAdError(40000, "video error"));
                            }
                        });

                        // The player is rendered last, once its item, display options and listener
                        // are in place.
                        nativeView.render();
                    }
                }
            }
            // Registration with Baidu happens for every image mode, as long as the response is
            // non-null.
            nativeResponse.registerViewForInteraction(viewGroup, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    callNativeAdClick();
                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onADExposed() {
                    //曝光上报
                    callNativeAdShow();
                }

                @Override
                public void onADExposureFailed(int reason) {

                }

                @Override
                public void onADStatusChanged() {
                    // Each status change recomputes the button text, so download progress and
                    // install or launch states update the label.
                    setActionText(getActionButtonText(nativeResponse));
                }
            });
        }
    }
}
