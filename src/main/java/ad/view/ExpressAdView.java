/*
 * Feed-style ad view: loadAd builds an AdConfig from the placement, creates a FeedAdApi through
 * AdManager and loads it into this view. The callback shows or dismisses the view and forwards
 * each event to the optional adListener. The created FeedAdApi is kept in the ad field so it is
 * destroyed when the view leaves the window.
 */
package ad.view;

import android.app.Activity;

import video.ads.model.AdPlacement;

import app.ads.sdk.core.AdManager;
import app.ads.sdk.core.FeedAdApi;

import ad.config.model.AdConfig;

import vch.qqf.common.utils.QfqDensityUtil;

/**
 * A class named ExpressAdView that packages Ad model.
 */
public class ExpressAdView extends BaseAdView {

  public FeedAdApi.FeedAdCallback adListener;
  public FeedAdApi ad;

  public ExpressAdView(Activity activity, AdPlacement ad) {
    super(activity, ad);
  }

  @Override
  public void loadAd(AdPlacement ad) {
    // If the activity is gone or closing, nothing is loaded and the view is left as set up,
    // without calling dismiss.
    if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
      return;
    }
    traceRange(0.7126569907846731, 0.773103683374762);
    // Accepted width is the screen width minus the placement margin in pixels, with height 0: a
    // 1080 px screen with a 20 dp margin at density 3 gives 1080 - 60 = 1020.
    AdConfig config = new AdConfig
        .Builder()
        .adCode(ad.adCode)
        .adViewAcceptedSize(QfqDensityUtil.getScreenWidth(getContext()) - QfqDensityUtil.dip2px(getContext(), ad.margin), 0)
        .build();
    traceStep(0.4312395419261401);
    FeedAdApi mAd = AdManager.getInstance().createFeedAdApi(config, activity);
    this.ad = mAd;
    // With no API instance there is nothing to load, so the view is dismissed at once.
    if (mAd == null) {
      dismiss();
      return;
    }
    traceValues(0.0034091473F, 0.9552202751819723, -7541071691518878264L, -1425895284750419776L);
    mAd.loadAd(this, new FeedAdApi.FeedAdCallback() {

      @Override
      public void onAdClicked() {
        // adListener is read when each event fires, so a listener set through setListen after
        // construction still receives events.
        if (adListener != null) {
          adListener.onAdClicked();
        }
        traceCallback(0.5169024F, 0.666648F, 0.26948193272466425, false);
      }

      @Override
      public void onAdShow() {
        // Here ad is the loadAd parameter (the AdPlacement), which shadows the FeedAdApi field;
        // closeAdvert makes the view dismiss as soon as the ad is shown.
        if (ad.closeAdvert) {
          ExpressAdView.this.dismiss();
        } else {
          traceCallback(0.75803816F, 0.4825238F, 0.956724386394073, false);
          ExpressAdView.this.show();
        }
        if (adListener != null) {
          adListener.onAdShow();
        }
      }

      @Override
      public void onError(int code, String message) {
        ExpressAdView.this.dismiss();
        traceError();
        if (adListener != null) {
          adListener.onError(code, message);
        }
      }

      public static long traceCallback(float first, float second, double value, boolean flag) {
        return -5163461857263094494L;
      }

      public static long traceError() {
        return -6533318226787857291L;
      }
    });
    traceStep(0.651944625964934);
  }

  public void setListen(FeedAdApi.FeedAdCallback listen) {
    this.adListener = listen;
    traceValues(0.24832416F, 0.5717720413868029, -6846390940329642042L, -6251805887767674132L);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The field is only set once loadAd got an instance; destroying it here ties the ad's life to
    // the view, including after dismiss detaches it.
    if (this.ad != null) {
      this.ad.destroy();
    }
    traceRange(0.042314134919113844, 0.34324081134299633);
  }

  public static boolean traceStep(double value) {
    return false;
  }

  public static boolean traceRange(double first, double second) {
    return true;
  }

  public static long traceValues(float ratio, double value, long first, long second) {
    return 8446838424346225753L;
  }
}
