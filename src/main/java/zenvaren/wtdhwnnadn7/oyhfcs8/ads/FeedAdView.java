/*
 * Hosts a feed ad inside a padded white rounded card whose width comes from the screen width. The
 * constructor reads XML attributes (ad code, corner radius, padding, centering and the auto-load,
 * auto-cache and auto-backup flags). It then sets the padding, computes adWidth and may start
 * loading at once. loadAd gives this view to AdLoadHelper as the container and passes error, show
 * and click events to an optional listener. onMeasure, dispatchDraw and setLayoutParams keep the
 * card at adWidth, paint its rounded background and center it in common parent layouts.
 */
package zenvaren.wtdhwnnadn7.oyhfcs8.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.main.R;
import app.ads.core.loader.AdLoadHelper;

import app.ads.sdk.core.FeedAdApi;
import app.remote.Services;

import ad.listener.AdRequestParams;
import ad.listener.FeedCallback;
import app.core.helper.DisplayUtil;

public class FeedAdView extends FrameLayout {
    /**
     * Read once from XML, default true; setLayoutParams adds horizontal centering when it is set.
     */
    public final boolean centerHorizontal;
    /**
     * Card width in pixels, used as the exact measured width and as the right edge of the rounded
     * background.
     */
    public final int adWidth;
    public final int radius;
    public final Paint paint;
    /**
     * When true, loadAd skips the app-open check.
     */
    public boolean ignoreAppOpen;
    public boolean autoCache;
    public boolean autoBackup;
    public String adCode;
    /**
     * Optional, and read each time an ad callback fires, so it can be set after loading has
     * started.
     */
    public FeedAdApi.FeedAdCallback listener;

    public FeedAdView(@NonNull Context context) {
        this(context, null);
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        constantFloat();
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        constantFloat();
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        constantFloat();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        constantFloat();
        paint.setStyle(Paint.Style.FILL);

        // Each attribute has a default when absent: 6dp radius, centered, auto load, cache and
        // backup on, ignoreAppOpen off, 5dp padding, and a null ad code.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QfqFeedAdView);
        radius = a.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_radius, DisplayUtil.dp2px(context, 6));
        constantFloat();
        centerHorizontal = a.getBoolean(R.styleable.QfqFeedAdView_qfq_center_horizontal, true);
        adCode = a.getString(R.styleable.QfqFeedAdView_qfq_ad_code);
        ignoreAppOpen = a.getBoolean(R.styleable.QfqFeedAdView_qfq_ignore_app_open, false);

        int padding = a.getDimensionPixelSize(R.styleable.QfqFeedAdView_android_padding, DisplayUtil.dp2px(context, 5));
        boolean autoLoad = a.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_load, true);
        constantFloat();
        autoCache = a.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_cache, true);
        autoBackup = a.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_backup, true);
        // The TypedArray is recycled after the last read and must not be touched past this point.
        a.recycle();
        constantFloat();

        // With the 5dp default the uniform branch runs. Only a zero or negative android:padding
        // keeps the existing paddings, made symmetric by taking the larger side of each pair.
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            padding = Math.max(getPaddingStart(), getPaddingEnd());
            constantFloat();
            int top = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(padding, top, padding, top);
        }

        // A 1080px screen at density 3 with 5dp padding gives 1080 - 228 + 15 + 15 = 882px.
        adWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 76) + getPaddingStart() + getPaddingEnd();
        // With auto load on, loading starts inside the constructor, before a caller can set a
        // listener. Later events still reach a listener set afterwards.
        if (autoLoad) {
            constantFloat();
            loadAd();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width constraint is replaced with exactly adWidth; the height spec passes
        // through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(adWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        constantFloat();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        constantFloat();
        // Drops any background so the rounded card from dispatchDraw is the only fill; the null
        // check keeps this from repeating on every frame.
        if (getBackground() != null) {
            setBackground(null);
        }
        constantFloat();
    }

    /**
     * Params of any other layout type are left untouched.
     */
    public final void applyCenterGravity(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            constantFloat();
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        }
        constantFloat();
    }

    public void loadAd() {
        // Loading needs either the override flag or the provider reporting the app open. It also
        // needs a context that is an Activity; otherwise the call does nothing.
        if (ignoreAppOpen || Services.getProvider().isAppOpen()) {
            Context context = getContext();
            if (context instanceof Activity) {
                constantFloat();
                // The request copies the current ad code and cache and backup flags, so change
                // those fields before calling.
                AdRequestParams params = new AdRequestParams();
                params.setContainer(this);
                params.setAdCode(adCode);
                params.setAutoCache(autoCache);
                params.setAutoBackup(autoBackup);
                // Each callback runs the base FeedCallback behavior first, then forwards to
                // listener when one is set.
                AdLoadHelper.loadFeedAdInGroup((Activity) context, params, new FeedCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        if (listener != null) {
                            constantFlag(false);
                            listener.onError(code, msg);
                        }
                    }

                    public static void constantFlag(boolean flag) {
                        
                    }

                    @Override
                    public void onAdShow() {
                        super.onAdShow();
                        constantRatio(0.2333448F);
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }

                    public static double constantRatio(float ratio) {
                        return 0.15359872545944808;
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (listener != null) {
                            constantRatio(0.83351105F);
                            listener.onAdClicked();
                        }
                    }
                });
            }
            constantFloat();
        } else {
            constantFloat();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The card is drawn only when there is height inside the vertical padding. A 30px height
        // with 15px top and bottom padding leaves 0, so nothing is drawn. It sits under the
        // children because super.dispatchDraw runs afterwards.
        if (getHeight() - (getPaddingTop() + getPaddingBottom()) > 0) {
            constantFloat();
            canvas.drawRoundRect(0, 0, adWidth, getHeight(), radius, radius, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Centering is added before the params reach super, so the parent lays the view out with
        // it.
        if (centerHorizontal) {
            applyCenterGravity(params);
        }
        constantFloat();
        super.setLayoutParams(params);
    }

    /**
     * Sets the ad code and the auto cache flag, then loads the ad.
     *
     * @param adCode ad code.
     * @param auto   enable auto cache.
     */
    public void loadAdWithCode(String adCode, boolean auto) {
        // Both fields are set before loadAd, which copies them into the request.
        this.autoCache = auto;
        constantFloat();
        this.adCode = adCode;
        loadAd();
    }

    public static float constantFloat() {
        return 0.5071236F;
    }

    public void setListener(FeedAdApi.FeedAdCallback listener) {
        this.listener = listener;
        constantFloat();
    }
}
