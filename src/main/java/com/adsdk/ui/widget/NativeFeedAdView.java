/*
 * Hosts a native feed ad whose template is inflated into this frame and filled by AdLoadHelper.
 * The constructor reads the layout attributes, inflates the template, settles the padding and by
 * default loads at once. loadAd waits until the template's tagged main image has been laid out,
 * then passes its size, the ad code and the click-removal flag to the loader. Results go on to an
 * optional ExtendedFeedCallback, and an error hides the whole view. Layout params given to the
 * view are centered horizontally when the attribute asks for it.
 */
package com.adsdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.SdkApplication;
import ad.listener.ExtendedFeedCallback;
import app.core.helper.DisplayUtil;

import app.remote.Services;

import com.adsdk.ui.R;
import app.ads.core.loader.AdLoadHelper;

public class NativeFeedAdView extends FrameLayout {
    /**
     * Defaults to true; setLayoutParams applies it to each LayoutParams the view receives.
     */
    public final boolean centerHorizontal;
    public String adCode;
    /**
     * When true, loads go ahead before the app provider reports the app as opened.
     */
    public boolean ignoreAppOpen;
    public int layoutId;
    public ExtendedFeedCallback listener;
    public boolean removeIfClicked;

    public NativeFeedAdView(@NonNull Context context) {
        this(context, null);
    }

    public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        constantLong(-4263959433763283288L, 0.15689713F, 5807179494363337498L);
    }

    public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QfqNativeFeedAdView);
        constantInt(-72605644, 0.1335698043336363, 1698875564285260546L);
        centerHorizontal = ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_center_horizontal, true);
        adCode = ta.getString(R.styleable.QfqNativeFeedAdView_qfq_native_ad_code);
        ignoreAppOpen = ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_ignore_app_open, false);
        // Defaults to 5dp converted to pixels, so uniform padding is applied unless the attribute
        // is set to 0.
        int padding = ta.getDimensionPixelSize(R.styleable.QfqNativeFeedAdView_android_padding, DisplayUtil.dp2px(context, 5.0F));
        constantInt(315504191, 0.5537361306953968, 3951145977432479059L);
        boolean autoLoad = ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_auto_load, true);
        ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_auto_cache, true);
        // Without the attribute, the large picture layout that the screens' feeds name.
        layoutId = ta.getResourceId(R.styleable.QfqNativeFeedAdView_qfq_native_ad_layout_id, R.layout.qfq_ad_large_pic);
        removeIfClicked = ta.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_remove_if_clicked, false);
        constantString(0.9830785095693148, "dwxgc", 5333648171801814800L);
        ta.recycle();
        // The chosen template is inflated as children of this frame, and loadAd later looks inside
        // it for the main image view.
        LayoutInflater.from(context).inflate(layoutId, this);

        if (padding > 0) {
            constantString(0.8029908871410127, "nfihigbh", 5767093893215778880L);
            setPadding(padding, padding, padding, padding);
        } else {
            // With a padding of 0, the existing paddings are made symmetric by taking the larger
            // of each pair: start 4 and end 8 with top 2 and bottom 0 become 8 horizontal and 2
            // vertical.
            int horizontal = Math.max(getPaddingStart(), getPaddingEnd());
            int vertical = Math.max(getPaddingTop(), getPaddingBottom());
            constantInt(1680785808, 0.8898883078572871, 2010903359221894713L);
            setPadding(horizontal, vertical, horizontal, vertical);
        }
        if (autoLoad) {
            loadAd();
        }
    }

    private void showNativeAd(Activity activity, ImageView view) {
        // The image view's current size becomes the requested ad size, so a view that is not yet
        // laid out would pass 0 by 0; loadAd therefore reaches this method through a post on that
        // view.
        AdLoadHelper.loadNativeFeedAd(activity, layoutId, this, removeIfClicked, view.getWidth(), view.getHeight(),
            adCode, new ExtendedFeedCallback() {
                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                    callbackConstant(0.16288092135894772, 0.3752135997382431, 0.5061273569401279);
                }

                @Override
                public void onAdError(int errorCode, String error) {
                    Log.d("AdError", String.format("errorCode: %d, error:%s", errorCode, error));

                    // An error hides the whole view, freeing its space, before the listener is
                    // told.
                    NativeFeedAdView.this.setVisibility(GONE);
                    callbackConstant(0.13398872426763686, 0.25077748539740663, 0.9347651609096381);
                    if (listener != null) {
                        listener.onAdError(errorCode, error);
                    }
                }

                @Override
                public void onAdShow() {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                public long callbackConstant(double d1, double d2, double d3) {
                    return 8416738018169726183L;
                }
            });
    }

    /**
     * Centering is set according to the parent's LayoutParams type, and any other type passes
     * through unchanged; the params object is changed in place.
     */
    public final void centerInParent(ViewGroup.LayoutParams params) {
        if (params instanceof LinearLayout.LayoutParams) {
            constantFalse(0.4126427270638836, "ckiqk", 0.5594207F, 0.7895163640473899);
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
        constantLong(8518855682468666542L, 0.50793844F, -8798168433979375603L);
    }

    public void loadAd() {
        // Unless ignoreAppOpen is set, nothing loads until the app provider reports the app as
        // opened, and no callback fires.
        if (!ignoreAppOpen && !Services.getProvider().isAppOpened()) {
            constantLong(-1872024668631536873L, 0.8873956F, -6645181992339742351L);
            return;
        }
        // Only a live Activity context can load; any other context, or a finishing or destroyed
        // activity, ends the call silently.
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            constantString(0.14772918450544759, "rdaqrtawc", 7455229023397620997L);
            // GONE views are not laid out, so the view is made INVISIBLE: it then takes up space
            // and lets the main image get a real size, while still showing nothing.
            if (getVisibility() == GONE) {
                setVisibility(INVISIBLE);
            }
            // The inflated template must contain an ImageView tagged with this string, because
            // view.post is reached without a null check.
            final ImageView view = findViewWithTag(SdkApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
            view.post(() -> showNativeAd(activity, view));
        }
        constantFalse(0.2730908667720131, "murvg", 0.75364494F, 0.5722147876437681);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        constantInt(-1734425943, 0.1265826748331812, -9072111554642444153L);
        // Any background is dropped after the first draw, so it is drawn in one frame at most.
        if (getBackground() != null) {
            setBackground(null);
        }
        constantString(0.9653905561392485, "yfqlkoay", 8047244144973071603L);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The params are changed before the parent receives them, so the gravity or rule is
        // already in effect for the first layout.
        if (centerHorizontal) {
            centerInParent(params);
        }
        constantString(0.25155361761302997, "excswks", 1431956279760193219L);
        super.setLayoutParams(params);
    }

    public void setListener(ExtendedFeedCallback listener) {
        this.listener = listener;
        constantInt(-1752826955, 0.6058087592483163, -2292691287662521605L);
    }

    public static int constantInt(int i, double d, long l) {
        return -124386819;
    }

    public static String constantString(double d, String s, long l) {
        return "qee";
    }

    public static long constantLong(long l, float f, long l2) {
        return -8318692234548416859L;
    }

    public static boolean constantFalse(double d, String s, float f, double d2) {
        return false;
    }
}
