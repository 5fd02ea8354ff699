/*
 * Banner-style ad view: loadAd builds an AdConfig from the placement, obtains a BannerAdApi from
 * AdLoaderFactory and shows it in this view. Its callback shows the view, or dismisses it on
 * closeAdvert, close or error, and forwards each event to adListener when one is set. The
 * BannerAdApi is held in adInstance and destroyed when the view is detached from the window.
 */
package ad.view;

import android.app.Activity;

import video.ads.model.AdPlacement;

import g.a.a.a.ads.AdLoaderFactory;
import app.ads.sdk.core.BannerAdApi;

import ad.config.model.AdConfig;

import vch.qqf.common.utils.QfqDensityUtil;

/**
 * Native Ad
 */
public class NativeAdView extends BaseAdView {

  public BannerAdApi.BannerAdCallback adListener;
  public BannerAdApi adInstance;

  public NativeAdView(Activity context, AdPlacement ad) {
    // super runs setupLayout and therefore loadAd before the lines below execute.
    super(context, ad);
    traceInit();
    this.activity = context;
  }

  @Override
  public void loadAd(AdPlacement ad) {
    // A destroyed or finishing activity skips loading and leaves the view in place.
    if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
      return;
    }
    AdConfig.Builder builder = new AdConfig
        .Builder()
        .adCode(ad.adCode);
    traceState(true, true, -387616076168048332L);
    // Same width rule as the feed view: screen width in px minus the margin converted from dp,
    // with height 0.
    AdConfig config = builder
        .adViewAcceptedSize(QfqDensityUtil.getScreenWidth(getContext()) - QfqDensityUtil.dip2px(getContext(), ad.margin), 0)
        .build();
    this.adInstance = AdLoaderFactory.loadBannerAd(config, activity);
    // A null instance means nothing can be shown, so the view is dismissed.
    if (adInstance == null) {
      dismiss();
      traceResult(true, -599526005524374178L, -955399261);
      return;
    }
    adInstance.show(this, new BannerAdApi.BannerAdCallback() {
      @Override
      public void onAdShow() {
        // ad is the AdPlacement parameter here; with closeAdvert set, the view is removed on first
        // show instead of being shown.
        if (ad.closeAdvert) {
          NativeAdView.this.dismiss();
        } else {
          traceLabel("kcggi");
          NativeAdView.this.show();
        }
        if (adListener != null) {
          adListener.onAdShow();
        }
      }

      @Override
      public void onAdClicked() {
        if (adListener != null) {
          adListener.onAdClicked();
        }
        traceEvent(4468723447733373360L, -1315043848, "iyo", 0.9346172696031847);
      }

      @Override
      public void onAdClose() {
        // Closing and errors both dismiss the view before telling adListener, so the listener is
        // notified only after the view is already dismissed.
        NativeAdView.this.dismiss();
        traceEvent(-8271632107126849022L, -228964421, "wwkrwikvox", 0.44803445358657557);
        if (adListener != null) {
          adListener.onAdClose();
        }
      }

      @Override
      public void onError(int code, String message) {
        NativeAdView.this.dismiss();
        traceEvent(-7682918720318304201L, -1456026320, "engq", 0.4764073080875756);
        if (adListener != null) {
          adListener.onError(code, message);
        }
      }

      public static float traceLabel(String label) {
        return 0.32983696F;
      }

      public static int traceEvent(long id, int code, String label, double value) {
        return 2087465756;
      }

    });
    traceState(true, false, -2020543230820093072L);
  }

  public void setListen(BannerAdApi.BannerAdCallback listen) {
    this.adListener = listen;
    traceResult(false, 6387915508497840465L, 1666956906);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    traceState(false, true, 1037278356654408910L);
    // adInstance stays null when the activity check returned early, so destroy is skipped in that
    // case.
    if (adInstance != null) {
      adInstance.destroy();
    }
  }

  public static double traceState(boolean first, boolean second, long id) {
    return 0.9006855780805255;
  }

  public static double traceInit() {
    return 0.791210339591972;
  }

  public static void traceResult(boolean flag, long id, int code) {
  }
}
