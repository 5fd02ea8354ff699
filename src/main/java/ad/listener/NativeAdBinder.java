/*
 * Renders a non-template native ad into a caller-supplied container. bindByImageMode reads the
 * ad's image mode, and inflateTypeContainer finds or creates the tagged layout for that mode. One
 * of bindGroupView, bindLargePicView or bindVideoView then collects the tagged child views into a
 * holder, hides content areas that belong to other modes and builds a view binder from the views'
 * ids. Each hands off to bindNativeAd, which wires the dislike control, registers creative and
 * click views with the ad, and fills text, icon and call-to-action. Every lookup goes by string
 * tags read from resources, so layouts must carry matching tags.
 */
package ad.listener;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import app.core.SdkApplication;
import app.core.helper.DisplayUtil;
import app.usercenter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import host.ads.resources.R;

public class NativeAdBinder {

    /**
     * Views located by tag inside one ad layout; any field stays null when the layout has no view
     * with that tag, and most uses check for null first.
     */
    public static class BaseHolder {
        public ImageView icon;
        public TextView title;
        public TextView description;
        public TextView source;
        public ViewGroup logoLayout;
        public View callToAction;
        public View dislikeView;
    }

    /**
     * Adds the single main image used by the small, large and vertical modes, all of which go
     * through bindLargePicView.
     */
    public static class LargeImageHolder extends BaseHolder {
        public ImageView mainImage;
    }

    /**
     * Adds the three group images; the first also serves as the binder's main image.
     */
    public static class GroupHolder extends BaseHolder {
        public ImageView groupImage1;
        public ImageView groupImage2;
        public ImageView groupImage3;
    }

    /**
     * Adds the container located by the video tag, which the binder registers as its media view.
     */
    public static class VideoHolder extends BaseHolder {
        public FrameLayout mediaView;
    }

    //★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
    // 原生广告 begin
    //★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★

    /**
     * 按广告图片模式选择布局并绑定原生广告（模板广告不处理）
     *
     * @param layoutRes 传给 GMViewBinder 的布局 id
     * @param container 布局容器，由它去控制不同形式广告的显示
     * @param ad        原生广告数据
     */
    public static void bindByImageMode(Activity activity, int layoutRes, ViewGroup container, GMNativeAd ad) {
        // Template (express) ads and missing input are ignored, so nothing in the container
        // changes.
        if (null == ad || ad.isExpressAd() || null == container) {
            return;
        }

        Log.d("getAdImageMode", "bindingNativeAd: " + ad.getAdImageMode());
        // Each handled mode binds with the tag returned by inflateTypeContainer, not its own
        // requested tag, because an existing all-purpose layout overrides the mode-specific one;
        // for example mode 3 with an all-tagged view present binds against the all tag. Modes 2, 3
        // and 16 share bindLargePicView and differ only in their fallback layout; any unlisted
        // mode only logs and leaves the container untouched.
        switch (ad.getAdImageMode()) {
            case 2:
                // 小图
                int smallImgTagRes = inflateTypeContainer(activity, container, R.string.qfq_tag_gm_native_type_small, R.layout.qfq_ad_small_pic);
                bindLargePicView(activity, layoutRes, container, smallImgTagRes, ad);
                break;
            case 3:
                // 大图
                int largeImgTagRes = inflateTypeContainer(activity, container, R.string.qfq_tag_gm_native_type_large, R.layout.qfq_ad_large_pic);
                bindLargePicView(activity, layoutRes, container, largeImgTagRes, ad);
                break;
            case 4:
                // 多图
                int groupImgTagRes = inflateTypeContainer(activity, container, R.string.qfq_tag_gm_native_type_group, R.layout.qfq_ad_group_pic);
                bindGroupView(activity, layoutRes, container, groupImgTagRes, ad);
                break;
            case 5:
            case 15:
                // 视频
                int videoTagRes = inflateTypeContainer(activity, container, R.string.qfq_tag_gm_native_type_video, R.layout.qfq_ad_large_video);
                bindVideoView(activity, layoutRes, container, videoTagRes, ad);
                break;
            case 16:
                // 长图
                int verticalImgTagRes = inflateTypeContainer(activity, container, R.string.qfq_tag_gm_native_type_vertical, R.layout.qfq_ad_vertical_pic);
                bindLargePicView(activity, layoutRes, container, verticalImgTagRes, ad);
                break;
            default:
                Log.d("loadNativeAd", "未处理广告类型");
                break;
        }
    }

    /**
     * 绑定 or 创建容器
     *
     * @return 实际使用的布局 tag 资源 id
     */
    public static int inflateTypeContainer(Activity context, ViewGroup container, int typeTagRes, int layoutId) {
        // A view tagged as the all-purpose layout takes priority over the mode's own tag, and the
        // returned tag res is switched to match so later lookups use the same string.
        View jsonLayout = container.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_type_all));
        if (jsonLayout != null) {
            typeTagRes = R.string.qfq_tag_gm_native_type_all;
        } else {
            jsonLayout = container.findViewWithTag(SdkApplication.instance.getResources().getString(typeTagRes));
        }

        // Neither tag found: the container is emptied and the mode's fallback layout is inflated
        // into it; the bind methods then look up that layout by typeTagRes, so it must carry that
        // tag.
        if (jsonLayout == null) {
            container.removeAllViews();
            View view = LayoutInflater.from(SdkApplication.instance).inflate(layoutId, container, false);
            container.addView(view);
        } else {
            // 非 TTNativeAdView 的布局需包一层 TTNativeAdView 才能绑定
            if (!(jsonLayout instanceof TTNativeAdView)) {
                // The found view is moved into a fresh TTNativeAdView and its own tag is handed to
                // the wrapper, so the next lookup by the tag returns the wrapper, which is what
                // registerView receives. The wrapper is appended, so it ends up after any other
                // children. A view that already is a TTNativeAdView is left in place.
                container.removeView(jsonLayout);
                jsonLayout.setVisibility(View.VISIBLE);
                jsonLayout.setTag(null);
                TTNativeAdView ttNativeAdView = new TTNativeAdView(context);
                ttNativeAdView.addView(jsonLayout);
                ttNativeAdView.setTag(SdkApplication.instance.getResources().getString(typeTagRes));
                container.addView(ttNativeAdView);
            }
        }
        // Returns either the mode's tag or the all-purpose tag, depending on which layout was
        // used.
        return typeTagRes;
    }

    /**
     * 绑定组图广告视图
     */
    public static void bindGroupView(Activity activity, int layoutRes, @NonNull View parentView, int typeTagRes, @NonNull GMNativeAd ad) {
        GroupHolder holder = new GroupHolder();
        // 所有关联视图寻找顺序::第一步
        View layoutView = parentView.findViewWithTag(SdkApplication.instance.getResources().getString(typeTagRes));
        // 全量布局中需显示组图内容区域
        if (R.string.qfq_tag_gm_native_type_all == typeTagRes) {
            // Only the all-purpose layout has a group content area that must be switched on; a
            // mode-specific group layout is left as inflated.
            View groupContent = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
            groupContent.setVisibility(View.VISIBLE);
        }
        // Main image and video areas from other modes are hidden when present, so a reused
        // all-purpose layout shows only group content.
        View largeImageContent = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        if (largeImageContent != null) {
            largeImageContent.setVisibility(View.GONE);
        }
        View videoContent = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        if (videoContent != null) {
            videoContent.setVisibility(View.GONE);
        }

        // Each lookup may return null when the layout lacks that tag; the binder below only
        // receives ids of views that were found.
        holder.title = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        holder.source = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        holder.description = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        holder.icon = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        holder.callToAction = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        holder.logoLayout = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));;
        holder.groupImage1 = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image1));;
        holder.groupImage2 = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image2));;
        holder.groupImage3 = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image3));;
        holder.dislikeView = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));


        // 绑定视图使用 GMViewBinder Builder 去构建‘只能使用 ID 而不是 View’
        GMViewBinder.Builder groupViewBinder = new GMViewBinder.Builder(layoutRes);
        if (null != holder.title) {
            groupViewBinder.titleId(holder.title.getId());
        }
        if (null != holder.source) {
            groupViewBinder.sourceId(holder.source.getId());
        }
        if (null != holder.description) {
            groupViewBinder.descriptionTextId(holder.description.getId());
        }
        if (null != holder.groupImage1) {
            // 主图使用第一张组图
            groupViewBinder.mainImageId(holder.groupImage1.getId());
        }
        if (null != holder.callToAction) {
            groupViewBinder.callToActionId(holder.callToAction.getId());
        }
        if (null != holder.icon) {
            groupViewBinder.iconImageId(holder.icon.getId());
        }
        if (null != holder.logoLayout) {
            // Clearing the logo slot drops any logo left from an earlier binding, and bringing it
            // to front keeps it drawn above its siblings before its id goes to the binder.
            holder.logoLayout.removeAllViews();
            holder.logoLayout.bringToFront();
            groupViewBinder.logoLayoutId(holder.logoLayout.getId());
        }
        if (null != holder.groupImage1) {
            groupViewBinder.groupImage1Id(holder.groupImage1.getId());
        }
        if (null != holder.groupImage2) {
            groupViewBinder.groupImage2Id(holder.groupImage2.getId());
        }
        if (null != holder.groupImage3) {
            groupViewBinder.groupImage3Id(holder.groupImage3.getId());
        }

        // Registration happens before the group images are loaded; bindNativeAd also sets the
        // texts and the icon.
        bindNativeAd(activity, parentView, typeTagRes, holder, ad, groupViewBinder.build());

        // 加载前三张组图
        List<String> imgUrls = ad.getImageList();
        // Images load only when the list has at least three entries; with two, none of the group
        // images is loaded. Entries beyond the third are ignored, and a null URL skips just its
        // slot.
        if (null != imgUrls && imgUrls.size() >= 3) {
            String imgUrl1 = imgUrls.get(0);
            String imgUrl2 = imgUrls.get(1);
            String imgUrl3 = imgUrls.get(2);
            if (null != imgUrl1) {
                ImageLoader.loadImage(activity, imgUrl1, holder.groupImage1);
            }
            if (null != imgUrl2) {
                ImageLoader.loadImage(activity, imgUrl2, holder.groupImage2);
            }
            if (null != imgUrl3) {
                ImageLoader.loadImage(activity, imgUrl3, holder.groupImage3);
            }
        }
    }

    /**
     * 绑定大图广告视图
     */
    public static void bindLargePicView(Activity activity, int layoutRes, @NonNull View parentView, int typeTagRes, @NonNull GMNativeAd ad) {
        LargeImageHolder holder = new LargeImageHolder();
        // 所有关联视图寻找顺序::第一步
        View layoutView= parentView.findViewWithTag(SdkApplication.instance.getResources().getString(typeTagRes));

        holder.title = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        holder.source = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        holder.description = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        holder.mainImage = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));;
        holder.icon = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));;
        holder.callToAction = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        holder.logoLayout = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        holder.dislikeView = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));



        // Group and video areas are hidden so a reused layout shows only the single image.
        View groupContent = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
        if (null != groupContent) {
            groupContent.setVisibility(View.GONE);
        }
        View videoContent = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        if (null != videoContent) {
            videoContent.setVisibility(View.GONE);
        }

        // 绑定视图使用 GMViewBinder Builder 去构建‘只能使用 ID 而不是 View’
        GMViewBinder.Builder largeImageViewBinder = new GMViewBinder.Builder(layoutRes);

        if (null != holder.title) {
            largeImageViewBinder.titleId(holder.title.getId());
        }
        if (null != holder.source) {
            largeImageViewBinder.sourceId(holder.source.getId());
        }
        if (null != holder.description) {
            largeImageViewBinder.descriptionTextId(holder.description.getId());
        }
        if (null != holder.mainImage) {
            // Made visible explicitly because bindGroupView and bindVideoView hide the view with
            // this tag when they reuse the same layout.
            holder.mainImage.setVisibility(View.VISIBLE);
            largeImageViewBinder.mainImageId(holder.mainImage.getId());
        }
        if (null != holder.callToAction) {
            largeImageViewBinder.callToActionId(holder.callToAction.getId());
        }
        if (null != holder.icon) {
            largeImageViewBinder.iconImageId(holder.icon.getId());
        }
        if (null != holder.logoLayout) {
            holder.logoLayout.removeAllViews();
            holder.logoLayout.bringToFront();
            largeImageViewBinder.logoLayoutId(holder.logoLayout.getId());
        }

        bindNativeAd(activity, parentView, typeTagRes, holder, ad, largeImageViewBinder.build());

        // The picture is loaded after registration from the ad's single image URL; a null URL
        // leaves whatever the view already shows.
        if (null != ad.getImageUrl()) {
            ImageLoader.loadImage(activity, ad.getImageUrl(), holder.mainImage);
        }
    }

    /**
     * 绑定视频广告视图
     */
    public static void bindVideoView(Activity activity, int layoutRes, @NonNull View parentView, int typeTagRes, @NonNull GMNativeAd ad) {
        VideoHolder holder = new VideoHolder();
        // 所有关联视图寻找顺序::第一步
        View layoutView = parentView.findViewWithTag(SdkApplication.instance.getResources().getString(typeTagRes));
        // Main image and group areas are hidden so only video content shows in a reused layout.
        View largeImageContent = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));;
        if (null != largeImageContent) {
            largeImageContent.setVisibility(View.GONE);
        }
        View groupContent = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
        if (null != groupContent) {
            groupContent.setVisibility(View.GONE);
        }

        // 全量布局中没有视频视图时，动态添加 TTMediaView
        if (R.string.qfq_tag_gm_native_type_all == typeTagRes &&
                null == layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video))) {

            // Only an all-purpose layout with no video-tagged view gets a TTMediaView inflated
            // into its main content area, which must exist under the main content tag.
            ViewGroup mainImageContainer = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_main_content));
            TTMediaView adView = (TTMediaView) LayoutInflater.from(SdkApplication.instance).inflate(R.layout.qfq_ad_tt_video, mainImageContainer, false);
            // Height is half of the screen width minus 76dp; for example a 1080px-wide screen
            // where 76dp converts to 228px gives (1080 - 228) / 2 = 426px, while the width fills
            // the parent.
            int videoH = (DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(activity, 76f)) / 2;
            ViewGroup.LayoutParams videoParams = adView.getLayoutParams();
            // Inflating with a parent and attachToRoot false gives the view layout params from
            // that parent, which are then resized; without params the view is added with the
            // container's defaults.
            if (null != videoParams) {
                videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoParams.height = videoH;
                adView.setLayoutParams(videoParams);
            }
            mainImageContainer.addView(adView);
        }

        holder.title = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        holder.source = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        holder.description = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        holder.icon = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        holder.callToAction = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        holder.logoLayout = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));;
        // The media view is found by the video tag; the TTMediaView added above is picked up here
        // only if its layout carries that tag.
        holder.mediaView = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));;
        holder.dislikeView = layoutView.findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));

        // 绑定视图使用 GMViewBinder Builder 去构建‘只能使用 ID 而不是 View’
        GMViewBinder.Builder videoViewBinder = new GMViewBinder.Builder(layoutRes);

        if (null != holder.title) {
            videoViewBinder.titleId(holder.title.getId());
        }
        if (null != holder.source) {
            videoViewBinder.sourceId(holder.source.getId());
        }
        if (null != holder.description) {
            videoViewBinder.descriptionTextId(holder.description.getId());
        }
        if (null != holder.mediaView) {
            // Shown explicitly because the video area may have been hidden by an earlier group or
            // large-image binding of the same layout.
            holder.mediaView.setVisibility(View.VISIBLE);
            videoViewBinder.mediaViewIdId(holder.mediaView.getId());
        }
        if (null != holder.callToAction) {
            videoViewBinder.callToActionId(holder.callToAction.getId());
        }
        if (null != holder.icon) {
            videoViewBinder.iconImageId(holder.icon.getId());
        }
        if (null != holder.logoLayout) {
            holder.logoLayout.removeAllViews();
            holder.logoLayout.bringToFront();
            videoViewBinder.logoLayoutId(holder.logoLayout.getId());
        }

        // No image is loaded after registration on this path; only the texts and the icon are
        // filled in bindNativeAd.
        bindNativeAd(activity, parentView, typeTagRes, holder, ad, videoViewBinder.build());
    }

    /**
     * 绑定所有广告类型公共的部分视图
     */
    public static void bindNativeAd(Activity activity, View rootView, int typeTagRes, BaseHolder holder, GMNativeAd ad, GMViewBinder binder) {
        // 绑定dislike
        Log.d("qfqDislike", "bindData dislike: " + ad.hasDislike());
        // When the ad supports dislike and a dislike view exists, the dialog is fetched once at
        // bind time and reused by every click; a null dialog makes clicks do nothing.
        if (ad.hasDislike()) {
            if (holder.dislikeView != null) {
                GMAdDislike dislikeDialog = ad.getDislikeDialog(activity);
                holder.dislikeView.setVisibility(View.VISIBLE);
                holder.dislikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dislikeDialog != null) {
                            dislikeDialog.showDislikeDialog();
                            // The callback is attached after the dialog is shown and replaced on
                            // each click. Choosing a reason hides the whole root view passed in,
                            // which from bindByImageMode is the container itself; refusing,
                            // cancelling or showing does nothing.
                            dislikeDialog.setDislikeCallback(new GMDislikeCallback() {
                                @Override
                                public void onSelected(int i, String s) {
                                    if (rootView != null) {
                                        rootView.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onRefuse() {
                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onShow() {

                                }
                            });
                        }
                    }
                });
            }
        } else {
            // Ads without dislike support hide the control, so a view left visible by an earlier
            // binding does not stay on screen.
            if (holder.dislikeView != null) {
                holder.dislikeView.setVisibility(View.GONE);
            }
        }

        // Creative views start with the root view itself; source and icon join only when found,
        // and the holder's runtime type decides what follows: one main image, one media container
        // or three group images.
        List<View> clickViews = new ArrayList<>(); //触发本次广告跳转的View
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(rootView);
        if (holder.source != null) {
            creativeViews.add(holder.source);
        }
        creativeViews.add(holder.title);
        creativeViews.add(holder.description);
        if (holder.icon != null) {
            creativeViews.add(holder.icon);
        }

        if (holder instanceof LargeImageHolder) {
            creativeViews.add(((LargeImageHolder) holder).mainImage);
        } else if (holder instanceof VideoHolder) {
            creativeViews.add(((VideoHolder) holder).mediaView);
        } else if (holder instanceof GroupHolder) {
            GroupHolder groupHolder = (GroupHolder) holder;
            creativeViews.add(groupHolder.groupImage1);
            creativeViews.add(groupHolder.groupImage2);
            creativeViews.add(groupHolder.groupImage3);
        }

        // Only the call-to-action view goes into the click list.
        clickViews.add(holder.callToAction);

        // The view registered with the ad is the tagged layout, found again from the root; it is
        // forced visible and must be a ViewGroup for the cast to succeed.
        View bindView = rootView.findViewWithTag(SdkApplication.instance.getResources().getString(typeTagRes));
        if (bindView.getVisibility() != View.VISIBLE) {
            bindView.setVisibility(View.VISIBLE);
        }
        ad.registerView((ViewGroup) bindView, creativeViews, clickViews, binder);

        // Texts are set after registration; a missing title or description view is skipped.
        if (holder.title != null) {
            holder.title.setText(ad.getTitle());
        }
        if (holder.description != null) {
            holder.description.setText(ad.getDescription());
        }
        if (holder.source != null) {
            // An empty or null source falls back to a fixed label.
            holder.source.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());
        }

        String imgUrl = ad.getIconUrl();
        // The icon loads only for a non-null URL.
        if (null != imgUrl) {
            ImageLoader.loadImage(activity, imgUrl, holder.icon);
        }

        View button = holder.callToAction;
        if (button != null) {
            // The interaction type picks the button's visibility and text; the ad's action text
            // wins when non-empty, except for phone calls, which always show a fixed label.
            // Because Button extends TextView both branches set text the same way, and a view that
            // is neither is shown without text. Any other type, for example 1, hides the button.
            switch (ad.getInteractionType()) {
                case 5:
                    // 拨打电话
                    button.setVisibility(View.VISIBLE);
                    if (button instanceof Button) {
                        ((Button) button).setText("立即拨打");
                    } else if (button instanceof TextView) {
                        ((TextView) button).setText("立即拨打");
                    }
                    break;
                case 4:
                    // 下载
                    button.setVisibility(View.VISIBLE);
                    if (button instanceof Button) {
                        ((Button) button).setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
                    } else if (button instanceof TextView) {
                        ((TextView) button).setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
                    }
                    break;
                case 2:
                case 3:
                    // 查看详情
                    button.setVisibility(View.VISIBLE);
                    if (button instanceof Button) {
                        ((Button) button).setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
                    } else if (button instanceof TextView) {
                        ((TextView) button).setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
                    }
                    break;
                default:
                    button.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
