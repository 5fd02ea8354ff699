/*
 * Shows a native feed ad inside a FrameLayout. The constructor reads styled attributes, inflates
 * the chosen ad layout into the view, evens out its padding and, when auto-load is on, calls
 * loadAd at once. loadAd proceeds only when the ad SDK reports ready (or ignoreAppOpen is set) and
 * the context is a live Activity, then posts requestAd onto the layout's main image view.
 * requestAd passes a DialogBuilder and a wrapping AdListener to the dispatcher; the wrapper
 * forwards callbacks to the optional listener field and hides the view on error.
 */
package app.ad.feed;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.dialog.DialogBuilder;
import app.ads.listener.AdEventDispatcher;
import app.ads.listener.AdListener;
import app.service.AdRequestDispatcher;
import app.service.AdSdkManager;

import app.pub.nativead.R;

import vch.qqf.common.utils.QfqDensityUtil;

/**
 * 信息流自渲染_视图组件
 */
public class NativeFeedAdView extends FrameLayout {

    /**
     * Read once in the constructor. When true, every setLayoutParams call centres the view
     * horizontally in its parent.
     */
    public final boolean centerHorizontal;

    /**
     * May be null if the attribute is absent; it is passed unchanged to DialogBuilder.setTitle.
     */
    public String adCode;

    public int layoutId;

    public boolean ignoreAppOpen;

    public boolean removeIfClicked;

    public AdListener listener;

    /**
     * With no AttributeSet, every attribute takes its default: centred, auto-load on, padding 5dp,
     * and the large picture layout that the screens' feeds name.
     */
    public NativeFeedAdView(@NonNull Context context) {
        this(context, null);
        loadTag(1219037537, 0.30622222782853414, true, "jsetuaiyi");
    }

    public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewTag();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.pub_native_feed_ad_view);
        centerHorizontal = a.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_center_horizontal, true);
        adCode = a.getString(R.styleable.pub_native_feed_ad_view_pub_native_ad_code);
        ignoreAppOpen = a.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_ignore_app_open, false);
        scaleFactor(false, 1868061438, 0.017211865776533775, 0.99970144F);
        // The default padding is 5dp converted to pixels for the screen's density, so a view
        // without the attribute gets 5dp on every side.
        int padding = a.getDimensionPixelSize(
            R.styleable.pub_native_feed_ad_view_android_padding,
            QfqDensityUtil.dip2px(context, 5.0F)
        );
        boolean autoLoad = a.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_auto_load, true);
        a.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_auto_cache, true);
        layoutId = a.getResourceId(R.styleable.pub_native_feed_ad_view_pub_native_ad_layout_id, R.layout.qfq_ad_large_pic);
        scaleFactor(true, -1362556588, 0.6722633738587687, 0.10378659F);
        removeIfClicked = a.getBoolean(R.styleable.pub_native_feed_ad_view_pub_native_ad_remove_if_clicked, false);
        a.recycle();

        // Inflates with this view as root, so the layout's views become direct children.
        LayoutInflater.from(context).inflate(layoutId, this);
        layoutTag();
        // A positive padding is applied to all four sides. Otherwise the existing padding is made
        // symmetric: with start 8, end 4, top 0 and bottom 6 pixels, the result is 8, 6, 8, 6.
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int hp = Math.max(getPaddingStart(), getPaddingEnd());
            scaleFactor(true, -1558406180, 0.009914323484581211, 0.6674129F);
            int vp = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(hp, vp, hp, vp);
        }

        // Loading starts only after inflation, because loadAd looks up the image view inside the
        // inflated layout.
        if (autoLoad) {
            loadAd();
        }
        layoutTag();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewTag();
        // clear background
        if (getBackground() != null) {
            setBackground(null);
        }
        layoutTag();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The params object is changed in place before the parent stores it.
        if (centerHorizontal) {
            layoutTag();
            adjustLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    /**
     * Only LinearLayout, RelativeLayout and FrameLayout params are changed; any other LayoutParams
     * type passes through as is.
     */
    public final void adjustLayoutParams(ViewGroup.LayoutParams params) {
        if (params instanceof LinearLayout.LayoutParams) {
            layoutTag();
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (params instanceof FrameLayout.LayoutParams) {
            viewTag();
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    public void loadAd() {
        // When this returns early, no callback fires and the listener hears nothing. A later
        // loadAd call is needed once the SDK is ready.
        if (!ignoreAppOpen && !AdSdkManager.getInstance().isReady()) {
            loadTag(-1493275025, 0.8747589015708046, true, "vxso");
            return;
        }

        // A context that is not an Activity, such as an application context, leaves activity null,
        // and then nothing is loaded.
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }

        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            loadTag(-1398300001, 0.685768330270057, true, "hofpvush");
            // GONE becomes INVISIBLE so the view takes part in layout and the image gets a real
            // size while staying hidden. A VISIBLE view is left visible.
            if (getVisibility() == GONE) {
                setVisibility(INVISIBLE);
            }
            // The layout named by layoutId must contain a view whose tag equals this string
            // resource; findViewWithTag returns null otherwise.
            ImageView nativeAdImageView = findViewWithTag(getResources().getString(R.string.qfq_tag_gm_native_mainImage));
            Activity finalActivity = activity;
            // View.post runs requestAd on the main thread after pending layout, so the width and
            // height read there are the laid-out size rather than 0.
            nativeAdImageView.post(() -> requestAd(finalActivity, nativeAdImageView));
        }
        loadTag(-676416789, 0.8593960226389962, true, "fdcutc");
    }

    private void requestAd(Activity activity, ImageView nativeAdImageView) {
        AdRequestDispatcher dispatcher = AdSdkManager.getDispatcher();

        DialogBuilder dialogBuilder = new DialogBuilder(activity, this);
        dialogBuilder.setGravity(layoutId);
        dialogBuilder.setClickable(removeIfClicked);
        dialogBuilder.setSize(nativeAdImageView.getWidth(), nativeAdImageView.getHeight());
        dialogBuilder.setTitle(adCode);

        AdListener myAdListener = new AdListener() {
            @Override
            public void onReady(boolean isCached) {
                if (listener != null) {
                    listener.onReady(isCached);
                }
                eventTag(-1762512739);
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
                eventTag(494809062);
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
                eventTag(1141016567);
            }

            // The view is hidden before the outside listener is told, so that listener already
            // sees the view as GONE.
            @Override
            public void onError(int errorCode, String error) {
                Log.d("AdError", String.format("errorCode: %d, error:%s", errorCode, error));
                eventTag(-1308752577);
                // 展示出错时隐藏
                setVisibility(View.GONE);
                if (listener != null) {
                    listener.onError(errorCode, error);
                }
            }

            // Constant helper; its result is not used.
            public static String eventTag(int code) {
                return "cepvxsoq";
            }

            // Dismiss is not forwarded to listener; instead the wrapper itself is handed to
            // AdEventDispatcher.
            @Override
            public void onDismiss() {
                AdEventDispatcher.dispatchDismiss(this);
            }
        };
        scaleFactor(true, -168500837, 0.4261703535160617, 0.31492782F);
        // The callbacks read the listener field when they run, so a setListener call made after
        // construction still applies to any callback that arrives later.
        dispatcher.loadNativeFeed(dialogBuilder, myAdListener);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    // Constant helpers; their results are not used.
    public static String viewTag() {
        return "ltxbvh";
    }

    public static String loadTag(int code, double weight, boolean flag, String label) {
        return "kivxvpljj";
    }

    public static String layoutTag() {
        return "oteklxau";
    }

    public static double scaleFactor(boolean flag, int code, double weight, float ratio) {
        return 0.2919595647282789;
    }

}
