/*
 * Turns Pdd feed data into a self-rendered mediation native ad. The constructor copies the texts
 * and, based on the template id, sets an image mode with either one image URL or the whole URL
 * list. registerViewForInteraction installs a click handler on the container that reports and
 * performs the click. It also reports the impression immediately at registration. The ad offers no
 * dislike and always reports ready.
 */
package adapter.pdd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import ad.dispatch.LogUtil;
import ad.pdd.feed.data.model.PddFeedData;

import java.util.List;

public class PddFeedAd extends GMCustomNativeAd {
    public static final String TAG = "TMediationSDK_Acme_" + PddFeedAd.class.getSimpleName();
    public PddFeedData feedData;

    public PddFeedAd(PddFeedData data, Context context) {
        super();
        this.feedData = data;
        setTitle(feedData.getAdInfo().getTitle());
        setDescription(feedData.getAdInfo().getDescription());
        setActionText(data.getAdInfo().getActionText());
        setIconUrl(feedData.getAdInfo().getIconUrl());
        setSource(data.getAdInfo().getSource());
        // The template id must be non-null, because equals is called on it directly.
        String templateId = data.getAdInfo().getTemplateId();
        // Template ids other than the three below leave the mode at -1 and set no image.
        int adImageMode = -1;
        LogUtil.logInfo(TAG, "AcmePddCustomerFeed templateId: " + templateId);
        if (templateId.equals("2.9.1")) {
            LogUtil.logInfo(TAG, "AcmePddCustomerFeed Mode: LARGE");
            adImageMode = 3;
            // Single-image templates take the first URL, so the list must hold at least one entry.
            setImageUrl(data.getAdInfo().getImageUrls().get(0));
        } else if (templateId.equals("2.9.2")) {
            LogUtil.logInfo(TAG, "AcmePddCustomerFeed Mode: SMALL");
            adImageMode = 2;
            setImageUrl(data.getAdInfo().getImageUrls().get(0));
        } else if (templateId.equals("3.9.1")) {
            LogUtil.logInfo(TAG, "AcmePddCustomerFeed Mode: GROUP");
            adImageMode = 4;
            setImageList(data.getAdInfo().getImageUrls());
        }
        setAdImageMode(adImageMode);
    }

    @Override
    public boolean hasDislike() {
        return false;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, GMViewBinder gmViewBinder) {
        super.registerViewForInteraction(viewGroup, clickViews, creativeViews, gmViewBinder);

        LogUtil.logInfo(TAG, "registerViewForInteraction: ");
        // The whole container becomes the click target, replacing any click listener already set
        // on it; clickViews and creativeViews are not used here.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported with zero coordinates before it is performed, and the
                // mediation layer is notified last.
                feedData.reportClick(0, 0);
                feedData.performClick();
                callNativeAdClick();
            }
        });

        // Show is reported at registration time rather than on actual on-screen exposure, so each
        // registration reports another impression.
        feedData.reportShow();
        callNativeAdShow();
    }
}
