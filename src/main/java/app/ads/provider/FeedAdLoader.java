/*
 * Loads one feed ad into a caller-supplied container, chosen by the ad record's render type. The
 * ad is either self-rendered from bundled layouts or rendered by the SDK as an express ad. loadAd
 * checks the SDK manager, lazily creates the ad-native client, assigns the inherited reporter and
 * dispatches; both paths build their request through buildAdSlot. Self-rendered ads are filled in
 * by loadFeedAd and wired to click and show events by bindInteraction, while express ads go to
 * ExpressLoadListener. The loaded ads, the client and the scheduler sit in public fields that the
 * listener classes in this package read and write.
 */
package app.ads.provider;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.app.R;
import ad.config.model.AdConfig;
import ad.config.model.AdRecord;
import ad.config.model.AdActionTracker;
import app.ads.sdk.core.FeedAdApi;
import app.ads.sdk.core.FeedAdApi.FeedAdCallback;
import ad.dispatch.DisplayUtil;
import ad.dispatch.ImageLoader;
import adsdk.init.AdSdkManager;
import g.a.a.a.ads.TaskScheduler;

public class FeedAdLoader extends BaseAd implements FeedAdApi {

    /**
     * Created on the first loadAd call and reused by later calls on this loader.
     */
    public TTAdNative adNative;
    /**
     * Last self-rendered ad received; overwritten on each successful load.
     */
    public TTFeedAd feedAd;
    /**
     * Last express ad, set by ExpressLoadListener; destroy releases it.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Scheduler used by ExpressInteractionListener to delay showing a rendered express ad.
     */
    public TaskScheduler handler;

    public FeedAdLoader(AdConfig adSlot, AdRecord adConfig, Activity activity) {
        super(adSlot, adConfig, activity, false);
        this.handler = new TaskScheduler();
    }

    /**
     * 绑定视图绑定监听
     *
     * @param adView   广告视图
     * @param nativeAd 广告信息
     */
    public final void bindInteraction(View adView, TTNativeAd nativeAd, final FeedAdCallback callback) {
        // 用于点击交互的view
        List<View> clickViewList = new ArrayList<>();
        // The same single-view list is passed as both the click-view list and the creative-view
        // list. The cast requires adView to be a ViewGroup, otherwise a ClassCastException is
        // thrown.
        clickViewList.add(adView);
        nativeAd.registerViewForInteraction((ViewGroup) adView, clickViewList, clickViewList
                , new TTNativeAd.AdInteractionListener() {

            // 广告触发点击
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                // Clicks that arrive with a null ad object are dropped, without a report or a
                // callback.
                if (ttNativeAd != null) {
                    reportEvent("QFQFeedAd", "onAdClicked", "");
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                // Creative clicks are only reported, not forwarded to the callback.
                reportEvent("QFQFeedAd", "onAdCreativeClick", "");
            }

            // 广告展示
            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                reportEvent("QFQFeedAd", "onAdShow", "");
                callback.onAdShow();
                // The show event also calls sendDelayed for the configured channel with 0 as its
                // second argument, the same call the express paths make after showing.
                sendDelayed(getAdConfig().getChannel(), 0);
            }
        });

        // 下载类广告(交互类型4) 绑定Activity
        if (nativeAd.getInteractionType() == 4) {
            // Only download-type ads receive the host Activity; other interaction types skip this
            // step.
            nativeAd.setActivityForDownloadApp(getActivity());
        }
    }

    /**
     * 创建广告
     *
     * @param codeId 广告位id
     */
    public final AdSlot buildAdSlot(AdConfig adSlot, String codeId) {

        // Requests a single ad with a 640x320 accepted image size and deep links enabled; the
        // express view size is set only for render type 1.
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setSupportDeepLink(true);
        if (getAdConfig().getRenderType() == 1) {
            // The slot width is held in pixels and converted to dp, with 0 passed as the height.
            // Both callers pass the inherited adSlot field, so the parameter and the field are the
            // same object here.
            builder.setExpressViewAcceptedSize(DisplayUtil.pxToDp(getActivity(), adSlot.getAdWidth()), 0);
        }
        return builder.build();
    }

    /**
     * 加载自渲染广告
     *
     * @param view     广告容器
     * @param callback 回调
     */
    public final void loadFeedAd(final ViewGroup view, final FeedAdCallback callback) {
        // The request uses the ad record's ad id as the code id.
        AdSlot builder = buildAdSlot(adSlot, getAdConfig().getAdId());
        adNative.loadFeedAd(builder, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                // Unlike the express path, the SDK's own error code and message are passed through
                // to the caller.
                reportEvent("QFQFeedAd", "onError", message);
                callback.onError(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> feedAdList) {
                if (feedAdList != null && feedAdList.size() > 0) {
                    // Only the first ad is rendered, and its image mode selects which layout is
                    // inflated.
                    feedAd = feedAdList.get(0);

                    // Image modes 2 and 3 share the single-image layout, 4 uses the three-image
                    // layout and 5 the video layout. Any other mode adds nothing to the container
                    // and binds no listeners.
                    switch (feedAd.getImageMode()) {
                        // 小图、大图
                        case 2:
                        case 3:
                            // 初始化广告位
                            View largeImageAdView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_pic, null);
                            // 广告标题
                            TextView title = largeImageAdView.findViewById(R.id.tv_listitem_ad_title);
                            // 广告描述
                            TextView desc = largeImageAdView.findViewById(R.id.tv_listitem_ad_desc);
                            // 广告图片
                            ImageView poster = largeImageAdView.findViewById(R.id.iv_listitem_image);
                            // 广告logo
                            ImageView icon = largeImageAdView.findViewById(R.id.adDefaultIcon);
                            // 调整比例
                            adjustAspect(poster);
                            // 添加至容器
                            view.addView(largeImageAdView);
                            // 设置广告信息
                            title.setText(feedAd.getTitle());
                            desc.setText(feedAd.getDescription());
                            icon.setImageBitmap(feedAd.getAdLogo());

                            // 加载广告封面图片
                            if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                                // Only the first image is loaded, and only when it is present and
                                // reports itself valid; otherwise this code leaves the poster
                                // untouched.
                                TTImage image = feedAd.getImageList().get(0);
                                if (image != null && image.isValid()) {
                                    ImageLoader.loadImage(getActivity(), poster, image.getImageUrl());
                                }
                            }

                            // 绑定监听
                            bindInteraction(largeImageAdView, feedAd, callback);
                            break;
                        // 组图
                        case 4:
                            // 初始化广告位
                            View groupImageAdView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_group_pic, null);
                            // 添加至容器
                            view.addView(groupImageAdView);
                            // 广告标题
                            TextView groupTitle = groupImageAdView.findViewById(R.id.tv_listitem_ad_title);
                            // 广告描述
                            TextView groupDesc = groupImageAdView.findViewById(R.id.tv_listitem_ad_desc);
                            // 广告图片
                            ImageView image1 = groupImageAdView.findViewById(R.id.iv_listitem_image1);
                            // 广告图片
                            ImageView image2 = groupImageAdView.findViewById(R.id.iv_listitem_image2);
                            // 广告图片
                            ImageView image3 = groupImageAdView.findViewById(R.id.iv_listitem_image3);
                            // 广告logo
                            ImageView adLogo = groupImageAdView.findViewById(R.id.adDefaultIcon);
                            // 图片容器
                            LinearLayout imageGroupLayout = groupImageAdView.findViewById(R.id.layout_image_group);
                            // 设置广告信息
                            groupTitle.setText(feedAd.getTitle());
                            groupDesc.setText(feedAd.getDescription());
                            adLogo.setImageBitmap(feedAd.getAdLogo());

                            // 加载多图
                            if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
                                // With fewer than three images none is loaded. With three or more,
                                // only the first three are used, and each is loaded only if it is
                                // non-null and valid, so one bad entry leaves just its own slot
                                // empty.
                                TTImage image1Url = feedAd.getImageList().get(0);
                                TTImage image2Url = feedAd.getImageList().get(1);
                                TTImage image3Url = feedAd.getImageList().get(2);

                                // 加载图片
                                if (image1Url != null && image1Url.isValid()) {
                                    ImageLoader.loadImage(getActivity(), image1, image1Url.getImageUrl());
                                }
                                if (image2Url != null && image2Url.isValid()) {
                                    ImageLoader.loadImage(getActivity(), image2, image2Url.getImageUrl());
                                }
                                if (image3Url != null && image3Url.isValid()) {
                                    ImageLoader.loadImage(getActivity(), image3, image3Url.getImageUrl());
                                }
                            }

                            // 调整比例
                            adjustAspect(imageGroupLayout);
                            // 绑定交互
                            bindInteraction(groupImageAdView, feedAd, callback);
                            break;
                        // 视频
                        case 5:
                            // 初始化广告位
                            View largeVideoAdView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_video, null);
                            // 广告标题
                            TextView videoTitle = largeVideoAdView.findViewById(R.id.tv_listitem_ad_title);
                            // 广告描述
                            TextView videoDesc = largeVideoAdView.findViewById(R.id.tv_listitem_ad_desc);
                            // 广告logo
                            ImageView videoIcon = largeVideoAdView.findViewById(R.id.adDefaultIcon);
                            // 视频容器
                            FrameLayout videoParent = largeVideoAdView.findViewById(R.id.iv_listitem_video);

                            // 调整比例
                            adjustAspect(videoParent);
                            // 添加至容器
                            view.addView(largeVideoAdView);
                            // 设置广告信息
                            videoTitle.setText(feedAd.getTitle());
                            videoDesc.setText(feedAd.getDescription());
                            videoIcon.setImageBitmap(feedAd.getAdLogo());

                            // 注册回调
                            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                                // Video events are only reported; none of them reaches the
                                // caller's callback, and progress updates are ignored.
                                @Override
                                public void onVideoLoad(TTFeedAd feedAd) {
                                    reportEvent("QFQFeedAd", "onVideoLoad", "");
                                }

                                @Override
                                public void onVideoError(int errorCode, int extraCode) {
                                    // A video error is reported under the onError event with a
                                    // fixed message, and its error codes are not included.
                                    reportEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                                }

                                @Override
                                public void onVideoAdStartPlay(TTFeedAd feedAd) {
                                    reportEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                                }

                                @Override
                                public void onVideoAdPaused(TTFeedAd feedAd) {
                                    reportEvent("QFQFeedAd", "onVideoAdPaused", "");
                                }

                                @Override
                                public void onVideoAdContinuePlay(TTFeedAd feedAd) {
                                    reportEvent("QFQFeedAd", "onVideoAdContinuePlay", "");
                                }

                                @Override
                                public void onProgressUpdate(long current, long duration) {
                                }

                                @Override
                                public void onVideoAdComplete(TTFeedAd feedAd) {
                                    reportEvent("QFQFeedAd", "onVideoAdComplete", "");
                                }
                            });
                            // 将视频视图放入视频容器
                            if (largeVideoAdView != null) {
                                // The SDK's video view is added only if it has no parent, because
                                // Android throws when a view that already has a parent is added
                                // again. The video container is emptied first so that it holds
                                // just this view.
                                View videoView = feedAd.getAdView();
                                if (videoView != null && videoView.getParent() == null) {
                                    videoParent.removeAllViews();
                                    videoParent.addView(videoView);
                                }
                            }

                            // 绑定交互
                            bindInteraction(largeVideoAdView, feedAd, callback);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A null or empty result is reported with a fixed message.
                    reportEvent("QFQFeedAd", "onError", "解析错误");
                }
            }
        });
    }

    /**
     * 加载模板广告
     */
    public final void loadExpressAd(final ViewGroup view, final FeedAdCallback callback) {
        // The express path hands all result handling to ExpressLoadListener, which keeps this
        // loader, the callback and the container.
        AdSlot builder = buildAdSlot(adSlot, getAdConfig().getAdId());
        adNative.loadNativeExpressAd(builder, new ExpressLoadListener(this, callback, view));
    }

    /**
     * 调整尺寸
     *
     * @param adImage
     */
    public final void adjustAspect(View adImage) {
        // 宽度取广告位宽度 高度按1.78的宽高比计算
        ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
        // Width becomes the slot width and height is width / 1.78, truncated; a width of 640 gives
        // 359 (640 / 1.78 ≈ 359.55). The view must already have layout params, or this throws a
        // NullPointerException.
        layoutParams.width = adSlot.getAdWidth();
        layoutParams.height = (int) (layoutParams.width / 1.78);
        adImage.setLayoutParams(layoutParams);
    }

    @Override
    public void destroy() {
        // Only the express ad is released here; nothing happens when no express ad was loaded.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void loadAd(ViewGroup view, @NonNull FeedAdCallback callback, boolean flag) {
        // The flag is ignored, so both overloads behave the same.
        loadAd(view, callback);
    }

    @Override
    public void loadAd(ViewGroup view, @NonNull FeedAdCallback callback) {
        // Without the SDK manager no request can be made, so the caller gets error 2000 and
        // nothing else runs.
        if (AdSdkManager.getInstance().getCsjAdManager() == null) {
            callback.onError(2000, "广告平台出错");
            return;
        }

        // 开始加载
        if (adNative == null) {
            // The client is tied to the Activity current at the first load and is reused
            // afterwards.
            adNative = AdSdkManager.getInstance().getCsjAdManager().createAdNative(getActivity());
        }

        // A new tracker is assigned to the inherited reporter on every load, before the request is
        // dispatched.
        this.reporter = AdActionTracker.create(adSlot, 0, getAdConfig());
        // Render type 0 selects the self-rendered path and 1 the express path; any other value
        // starts no load and never calls the callback.
        if (getAdConfig().getRenderType() == 0) {
            loadFeedAd(view, callback);
        } else {
            if (getAdConfig().getRenderType() == 1) {
                loadExpressAd(view, callback);
            }
        }
    }
}
