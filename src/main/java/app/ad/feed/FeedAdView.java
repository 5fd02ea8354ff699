/*
 * A rounded white card that hosts a feed ad. It reads its corner radius, centring, ad code,
 * padding and load flags from XML attributes, fixes its own measured width, and paints the card
 * behind its children. Loading starts from the constructor unless auto load is off, and it starts
 * again on each setAdCode call. Each load builds a DialogBuilder for the hosting Activity and
 * hands it, with an internal AdListener, to the SDK dispatcher. That internal listener forwards
 * error, show and click events to whatever listener is set on the view when each event arrives.
 */
package app.ad.feed;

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

import app.ads.listener.AdEventDispatcher;
import app.ads.listener.AdListener;
import app.util.DisplayUtils;

import app.service.AdRequestDispatcher;
import app.ad.dialog.DialogBuilder;
import app.service.AdSdkManager;

import app.client.main.R;

/**
 * @description: 信息流广告
 */
public class FeedAdView extends FrameLayout {

    /**
     * Corner radius in pixels for the painted card. It defaults to 6dp when the attribute is
     * absent.
     */
    public final int radius;
    /**
     * When true, setLayoutParams rewrites incoming layout params so the card is centred
     * horizontally in its parent.
     */
    public final boolean centerHorizontal;
    /**
     * White fill, used only by dispatchDraw for the card shape.
     */
    public final Paint paint;
    /**
     * Fixed width in pixels. onMeasure uses it, and it is also the right edge of the painted card.
     */
    public final int contentWidth;
    /**
     * Passed to the DialogBuilder as its title on every load. It is null when the XML attribute is
     * missing.
     */
    public String adCode;
    /**
     * When true, loadAd proceeds even if the SDK manager reports it is not ready.
     */
    public boolean ignoreAppOpen;
    public AdListener listener;
    /**
     * autoBackup and autoCache are passed to the DialogBuilder on each load, as setAutoDismiss and
     * setCancelable respectively.
     */
    public boolean autoBackup;
    public boolean autoCache;

    public FeedAdView(@NonNull Context context) {
        this(context, null);
        getTimestampSeed();
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        getTimestampSeed();
    }

    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        getPadScale();
    }

    /**
     * All shorter constructors end here. Padding must be applied before contentWidth is computed,
     * because that width adds the final start and end padding. Loading comes last, so every flag
     * loadAd reads is already set.
     */
    public FeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getPadScale();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        getTimestampSeed();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.pub_feed_ad_view);
        radius = array.getDimensionPixelSize(R.styleable.pub_feed_ad_view_pub_radius,
                DisplayUtils.dpToPx(context, 6.0F));
        centerHorizontal = array.getBoolean(R.styleable.pub_feed_ad_view_pub_center_horizontal, true);
        getTimestampSeed();
        adCode = array.getString(R.styleable.pub_feed_ad_view_pub_ad_code);
        ignoreAppOpen = array.getBoolean(R.styleable.pub_feed_ad_view_pub_ignore_app_open, false);
        // The padding attribute defaults to 5dp, so the uniform branch below is taken unless the
        // XML sets android:padding to zero or less.
        int padding = array.getDimensionPixelSize(R.styleable.pub_feed_ad_view_android_padding,
                DisplayUtils.dpToPx(context, 5.0F));
        boolean autoLoad = array.getBoolean(R.styleable.pub_feed_ad_view_pub_auto_load, true);
        getTimestampSeed();
        autoBackup = array.getBoolean(R.styleable.pub_feed_ad_view_pub_auto_backup, true);
        autoCache = array.getBoolean(R.styleable.pub_feed_ad_view_pub_auto_cache, true);
        array.recycle();

        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            getTimestampSeed();
            // With non-positive padding, each axis is made symmetric using its larger side. For
            // example, start 4px and end 10px become 10px on both sides.
            int pstart = Math.max(getPaddingStart(), getPaddingEnd());
            int ptop = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(pstart, ptop, pstart, ptop);
        }
        getPadScale();

        // Screen width minus 76dp, plus the horizontal padding. For example, on a 1080px screen
        // where dpToPx gives 228px for 76dp and 15px for 5dp, this is 1080 - 228 + 15 + 15 =
        // 882px.
        contentWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 76.0F) + getPaddingStart() + getPaddingEnd();

        // This runs inside the constructor, before a caller can call setListener. Events still
        // reach a listener set later, because the forwarding listener reads the field when each
        // event fires.
        if (autoLoad) {
            loadAd();
        }
        getPadScale();
    }

    static String clickTag(boolean clicked, boolean ignore) {
        return "cgxxfhlgs";
    }

    static String showTag(double score, long stamp, boolean show) {
        return "ctnoo";
    }

    static String errorTag(float code, boolean retry, float delay) {
        return "bguokyr";
    }

    public static AdListener getListener(FeedAdView view) {
        return view.listener;
    }

    public static double getPadScale() {
        return 0.7527206750796105;
    }

    public static long getTimestampSeed() {
        return -8551993706159798242L;
    }

    /**
     * Every call, including one with an unchanged code, starts a new load immediately.
     */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
        getPadScale();
        loadAd();
    }

    /**
     * Loads only when ignoreAppOpen is set or the SDK manager is ready, and only when the view's
     * context is an Activity. Otherwise the call returns without a request and without any
     * listener callback.
     */
    public void loadAd() {
        if (ignoreAppOpen || AdSdkManager.getInstance().isReady()) {
            Context context = getContext();
            if (context instanceof Activity) {
                AdRequestDispatcher dispatcher = AdSdkManager.getDispatcher();
                DialogBuilder dialogBuilder = new DialogBuilder((Activity) context, this);
                dialogBuilder.setTitle(adCode);
                dialogBuilder.setCancelable(autoCache);
                dialogBuilder.setAutoDismiss(autoBackup);
                AdListener listener = new AdListener() {
                    @Override
                    public void onReady(boolean ready) {
                    }

                    @Override
                    public void onDismiss() {
                        // Inside the anonymous class, this is the internal listener rather than
                        // the view, so the internal listener is what the dismiss dispatcher
                        // receives.
                        AdEventDispatcher.dispatchDismiss(this);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // The outer listener is looked up on each event and may be null, in which
                        // case the event is dropped.
                        if (getListener(FeedAdView.this) != null) {
                            getListener(FeedAdView.this).onError(errorCode, errorMsg);
                        }
                        errorTag(0.41626585f, true, 0.35209858f);
                    }

                    @Override
                    public void onAdShow() {
                        if (getListener(FeedAdView.this) != null) {
                            getListener(FeedAdView.this).onAdShow();
                        }
                        showTag(0.48724955649795854, -469970652521457100L, false);
                    }

                    @Override
                    public void onAdClicked() {
                        if (getListener(FeedAdView.this) != null) {
                            getListener(FeedAdView.this).onAdClicked();
                        }
                        clickTag(false, false);
                    }
                };
                dispatcher.loadFeed(dialogBuilder, listener);
            }
            getTimestampSeed();
        } else {
            getTimestampSeed();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int height = getHeight();
        getTimestampSeed();
        // The card is painted only when the height exceeds the vertical padding; for example, a
        // height of 30 with padding 15 + 15 paints nothing. The card spans from the left edge to
        // contentWidth and is drawn before the children, so they appear on top.
        if (height - (getPaddingTop() + getPaddingBottom()) > 0) {
            canvas.drawRoundRect(0f, 0f, contentWidth, height, radius, radius, paint);
        }
        getPadScale();
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getTimestampSeed();
        // Any background is removed so that only the painted card shows. A background set later is
        // cleared again on the next onDraw.
        if (getBackground() != null) {
            setBackground(null);
        }
        getPadScale();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is ignored and the width is always exactly contentWidth, while
        // the height follows the parent's spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        getTimestampSeed();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The params object is changed in place before super stores it.
        if (centerHorizontal) {
            getPadScale();
            applyCenteredLayout(params);
        }
        super.setLayoutParams(params);
    }

    /**
     * Overwrites any existing gravity on LinearLayout and FrameLayout params, adds a rule to
     * RelativeLayout params, and leaves other param types untouched.
     */
    public final void applyCenteredLayout(ViewGroup.LayoutParams params) {
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            getPadScale();
            if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
            }
        }
        getPadScale();
    }

    /**
     * May be set or replaced at any time, even after a load has started, since each event reads
     * this field when it fires.
     */
    public void setListener(AdListener listener) {
        this.listener = listener;
    }
}
