/*
 * Puts a SkipWarningView overlay onto chosen activities. bind, or onActivityShown, first tears
 * down any earlier overlay and then registers this object for the application's activity
 * callbacks. When a matching activity is later created, the overlay is added to that activity's
 * decor view and the activity is recorded weakly. Matches are activities whose class name ends in
 * MainActivity, the Kuaishou reward video activity, or the ByteDance stub activity hosting a
 * TTRewardVideoActivity plugin. When a matching activity is destroyed, removeOverlay takes the
 * view off the recorded activity and unregisters the callbacks.
 */
package ad.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;

import java.lang.ref.WeakReference;

import ad.widget.SkipWarningView;

/**
 * 遮盖式广告
 */
public class OverlayAdController implements Application.ActivityLifecycleCallbacks {
    /**
     * Set only in addOverlayView, so it points to the last matching activity created;
     * removeOverlay clears it and sets it to null.
     */
    public WeakReference<Activity> activityRef;
    /**
     * The overlay currently placed, or null once it has been removed.
     */
    public View adView;
    
    public void reset() {
        removeOverlay();
    }
    
    public void detach() {
        removeOverlay();
    }
    
    public void stop() {
        removeOverlay();
    }
    
    /**
     * Shared teardown for reset, detach, stop and bind. It returns early when no activity has
     * been recorded, and the callbacks then stay registered.
     */
    public final void removeOverlay() {
        if (activityRef == null) {
            return;
        }
        
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        
        try {
            if (adView != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    // The decor view is cast straight to FrameLayout; if the cast or the removal
                    // throws, the catch hides it and adView keeps its old value.
                    View decorView = window.getDecorView();
                    ((FrameLayout) decorView).removeView(adView);
                    adView = null;
                }
            }
        } catch (Throwable e) {
        }
        
        // Unregistering here means no further overlays appear until bind is called again.
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        
        activityRef.clear();
        activityRef = null;
    }
    
    public final void bind(Activity activity) {
        removeOverlay();
        
        if (activity == null) {
            return;
        }
        
        // Only registration happens here, so bind must run before the target activity is created
        // for the overlay to appear.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }
    
    public void onActivityShown(Activity activity) {
        bind(activity);
    }
    
    public final void addOverlayView(@NonNull Activity activity) {
        // An overlay still on an earlier matching activity is taken off it first.
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // The reference is recorded before the window checks, so removeOverlay can still
        // unregister even when no view gets added.
        activityRef = new WeakReference<>(activity);
        
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        
        View decorView = window.getDecorView();
        if (!(decorView instanceof FrameLayout)) {
            return;
        }
        
        View view = new SkipWarningView(activity);
        
        int adWidth = DisplayUtil.dpToPx(activity, 246.0F);
        int adHeight = DisplayUtil.dpToPx(activity, 67.0F);
        
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(adWidth, adHeight);
        
        // Centred horizontally and 100 dp below the top edge of the decor view, with a fixed 246
        // by 67 dp size.
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.topMargin = DisplayUtil.dpToPx(activity, 100.0F);
        
        view.setLayoutParams(lp);
        
        
        // A failure while adding is swallowed, yet adView is still set below, so later removal
        // calls target this view.
        try {
            ((FrameLayout) decorView).addView(view);
        } catch (Throwable e) {
        }
        
        adView = view;
    }
    
    public void show() {
        makeVisible();
    }
    
    public final void makeVisible() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        String name = activity.getClass().getName();
        // Every created activity's class name is logged, whether it matches or not.
        Log.i("TEST_AD", name);
        
        if (shouldShowAd(activity)) {
            addOverlayView(activity);
        }
    }
    
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    
    }
    
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    
    }
    
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    
    }
    
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    
    }
    
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    
    }
    
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only matching activities trigger teardown, and the teardown acts on the recorded
        // activity, which may not be the one being destroyed.
        if (shouldShowAd(activity)) {
            removeOverlay();
        }
    }
    
    public final boolean shouldShowAd(@NonNull Activity activity) {
        // A suffix check, so a MainActivity in any package matches.
        if (activity.getClass().getName().endsWith("MainActivity")) {
            return true;
        }
        
        if (activity instanceof Stub_Standard_Portrait_Activity) {
            Intent intent = activity.getIntent();
            
            if (intent != null) {
                // The stub activity names its hosted screen in the targetPlugin extra; a missing
                // or empty extra falls through to the next check.
                String targetPlugin = intent.getStringExtra("targetPlugin");
                if (!TextUtils.isEmpty(targetPlugin)) {
                    if (targetPlugin.endsWith("TTRewardVideoActivity")) {
                        return true;
                    }
                }
            }
        }
        
        if (activity instanceof KsRewardVideoActivity) {
            return true;
        }
        
        return false;
    }
}
