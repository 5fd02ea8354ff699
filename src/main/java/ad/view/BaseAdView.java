/*
 * Base for ad container views: the constructor positions and sizes the frame from the AdPlacement
 * in setupLayout, which ends by calling the subclass's loadAd, so loadAd runs before any subclass
 * constructor body. Subclasses call show once their ad is displayed and dismiss to hide, empty and
 * detach the view. The activity field is shared with subclasses for their lifecycle checks.
 */
package ad.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import video.ads.model.AdPlacement;

import java.util.Random;

import vch.qqf.common.utils.QfqDensityUtil;

/**
 * BaseAdView encapsulates the AdPlacement.
 */
public abstract class BaseAdView extends FrameLayout {

  public Activity activity;

  /**
   * The activity is stored before setupLayout so that loadAd, called at its end, can already check
   * it.
   */
  public BaseAdView(Activity activity, AdPlacement ad) {
    super(activity);
    this.activity = activity;
    logMetric(0.4479679249066123, 6591650962370817810L, true, -2604460681419422691L);
    setupLayout(activity, ad);
  }

  private void jitterPosition() {
    Log.d("iws", " w2:" + getMeasuredWidth() + " h:" + getMeasuredHeight());
    getLogTag();
    Random r = new Random();
    int rw = getMeasuredWidth() / 10;
    int rh = getMeasuredHeight() / 10;
    if (rw != 0 && rh != 0) {
      getLogTag();
      getX();
      r.nextInt(rw * 8);
      getY();
      r.nextInt(rh * 8);
    }
  }

  public abstract void loadAd(AdPlacement adPlacement);

  public void dismiss() {
    // Hides, clears and detaches in that order; any exception from these steps is swallowed, so
    // dismiss can be called from ad callbacks whether or not the view is still attached.
    try {
      setVisibility(GONE);
      logEvent("rgkx", true);
      removeAllViews();
      if (getParent() != null) {
        ((ViewGroup) getParent()).removeView(this);
      }
    } catch (Exception e) {

    }
  }

  public void show() {
    Log.d("iws", " w:" + getMeasuredWidth() + " h:" + getMeasuredHeight());
    logEvent("efagamo", true);
    // Runs jitterPosition 50 ms later through the view's message queue rather than at once.
    postDelayed(
        () -> jitterPosition(), 50
    );
  }

  public void setupLayout(Activity activity, AdPlacement ad) {
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );
    logEvent("lguvtv", false);
    params.alignWithParent = true;

    // In landscape the view is always placed at posX; in other orientations a posX of 0 also adds
    // a CENTER_HORIZONTAL rule, which only takes effect when the parent is a RelativeLayout.
    if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      setX(ad.posX);
    } else {
      getLogTag();
      if (ad.posX == 0) {
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
      } else {
        setX(ad.posX);
      }
    }
    getLogTag();
    setX(ad.posX);
    // The dp margin is split evenly: 20 dp at density 2 gives 40 px, so 20 px on each side; an odd
    // pixel total loses one pixel to integer division.
    if (ad.margin > 0) {
      int margin = QfqDensityUtil.dip2px(getContext(), ad.margin);
      params.leftMargin = margin / 2;
      logMetric(0.263943250723074, 5335637087489099972L, true, -5425852190684404714L);
      params.rightMargin = margin / 2;
    }
    setY(ad.posY);
    setLayoutParams(params);
    logEvent("fauws", true);
    setBackgroundColor(Color.WHITE);

    // Called last so the layout params, position and background are in place before the ad loads
    // into this view.
    loadAd(ad);
  }

  public static String getLogTag() {
    return "oyhfvepuwf";
  }

  public static int logEvent(String eventName, boolean finish) {
    return -209295447;
  }

  public static double logMetric(double score, long traceId, boolean hasAnimation, long threshold) {
    return 0.6548227469432755;
  }
}
