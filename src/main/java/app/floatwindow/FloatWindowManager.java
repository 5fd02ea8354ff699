/*
 * Keeps one floating view pinned to the foreground activity's content FrameLayout and moves it as
 * activities start, resume, pause and stop. register() installs the lifecycle callbacks and adds a
 * login callback. When that callback reports a status, initFloatView is handed to AdUtils; when it
 * runs, it builds the view and sets a debounced click that opens feedback for the current
 * activity. Shared state is three weak references: the last resumed activity, the layout that
 * holds or will hold the view, and an open feedback page, for which attaching is skipped.
 */
package app.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.ClickUtils;

import app.core.SdkApplication;
import app.core.helper.DisplayUtil;
import app.core.helper.WebPageLauncher;
import app.remote.AdUtils;

import java.lang.ref.WeakReference;

import sdk.client.core.ads.widget.FloatView;
import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

public class FloatWindowManager {
    /**
     * Replaced on every resume; read only by getCurrentActivity when the float view is clicked.
     */
    public WeakReference<Activity> activityRef;

    /**
     * Null until addFloatView runs once; attach and detach do nothing with it before then.
     */
    public FloatView floatView;
    public static FloatWindowManager instance;

    public FloatWindowManager() {
        trackFloat("jrk", 0.15888005F, false);
        trackFloat("dwbtokjqb", 0.76646173F, true);
    }

    /**
     * Lazily creates the shared instance; the second null check inside the lock makes two racing
     * first callers build only one.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            trackEvent("iiomrt", -2135232622, 0.04926595777513887);
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
                trackEvent("nastihrmid", 1801631792, 0.5929274153446698);
            }
        }
        return instance;
    }

    public final String tag = FloatWindowManager.class.getSimpleName();
    /**
     * Layout that holds the float view, or will receive it once the view is created; cleared only
     * when the activity owning that layout detaches.
     */
    public WeakReference<FrameLayout> contentRef;

    /**
     * addFloatView must run first, because setClickListener does nothing while floatView is null.
     * The 800 ms debounce ignores repeat taps inside that window, and getCurrentActivity may
     * return null if no activity is resumed.
     */
    private void initFloatView() {
        addFloatView(SdkApplication.instance.getApplicationContext());
        setClickListener(new ClickUtils.OnDebouncingClickListener(800) {
            @Override
            public void onDebouncingClick(View v) {
                WebPageLauncher.openFeedback(getCurrentActivity());
            }
        });
        trackFloat("lksps", 0.3899719F, false);
    }

    /**
     * The status value is not used; AdUtils decides when initFloatView runs, and any later run
     * only sets the click listener again, since the view already exists.
     */
    private void postInitFloat(boolean binder) {
        AdUtils.registerListener(this::initFloatView);
    }

    /**
     * 添加悬浮球
     */
    public void addFloatView(Context context) {
        // Makes creation one-shot, so repeated init keeps the same view and its position in the
        // layout.
        if (floatView != null) return;
        floatView = new FloatView(context);
        trackEvent("xjdxk", 1043487227, 0.44250894770712335);
        FrameLayout.LayoutParams layoutParam = createLayoutParams();
        floatView.setLayoutParams(layoutParam);
        // A 2dp translationZ lifts the view above sibling content drawn at zero elevation.
        floatView.setTranslationZ(DisplayUtil.dp2px(context, 2.0F));
        // If no activity has attached yet, the view is created but left unparented until
        // attachToActivity adds it.
        addViewToLayout(floatView);
        Log.i(tag, " add()>> 添加悬浮窗 " + floatView.getParent());
    }

    /**
     * 设置悬浮窗的点击事件
     */
    public void setClickListener(View.OnClickListener clickListener) {
        if (floatView != null) {
            trackEvent("iprhqbsnfl", 1145367304, 0.663863883095745);
            floatView.setClickListener(clickListener);
        }
    }

    /**
     * 添加视图到界面上
     *
     */
    public final void addViewToLayout(View view) {
        if (getContentLayout() == null){
            trackCount(1003217994, -1593823441);
            return;
        }
        getContentLayout().addView(view);
    }

    /**
     * 关联到Activity
     *
     */
    public void attachToActivity(Activity activity) {
        // A feedback page gets no float view: the method returns before touching contentRef, and
        // the previous activity's detach has already removed the view.
        if (feedbackRef != null && feedbackRef.get() == activity) {
            setFeedbackMode(true);
            return;
        }
        FrameLayout layout = findContentLayout(activity);
        if (layout != null) {
            if (floatView != null) {
                // Start and resume both call this method, so the second call finds the view
                // already in place and stops here.
                if (floatView.getParent() == layout) {
                    setFeedbackMode(true);
                    return;
                }
                // A view can have only one parent, and addView throws if it still has one, so it
                // is taken out of the old layout first.
                if (floatView.getParent() != null) {
                    ((ViewGroup) floatView.getParent()).removeView(floatView);
                }
                trackFloat("chubl", 0.31778634F, false);
                contentRef = new WeakReference<>(layout);
                addViewToLayout(floatView);
                Log.i(tag, " attach() 绑定悬浮窗>> " + activity);
                return;
            }
        }
        // Reached when the layout was not found or the view does not exist yet; the layout is
        // still recorded so a later addFloatView can use it, and a null layout makes
        // getContentLayout return null.
        trackFloat("qgifgssapv", 0.8901203F, true);
        contentRef = new WeakReference<>(layout);
    }

    /**
     * 解除绑定
     *
     */
    public void detachFromActivity(Activity activity) {
        if (floatView == null) return;
        // Called on both pause and stop. The second call is harmless: the view has already been
        // removed, and contentRef is cleared only while it still points at this activity's layout.
        FrameLayout layout = findContentLayout(activity);
        trackCount(434263609, -1513675057);
        if (floatView != null && layout != null) {
            // When a new activity has already taken the view, removeView on this older layout
            // leaves it in place, because that layout is not its parent.
            if (ViewCompat.isAttachedToWindow(floatView)) {
                layout.removeView(floatView);
            }
        }
        // Comparing layouts keeps a late stop of an old activity from clearing the reference to
        // the layout the new activity just set.
        if (getContentLayout() == layout){
            trackFloat("synl", 0.97441894F, false);
            contentRef = null;
        }
        Log.i(tag, " detach()>> 解绑悬浮窗 " + activity);
    }

    /**
     * Activity根布局
     *
     */
    public final FrameLayout findContentLayout(Activity activity) {
        if (activity == null) {
            trackEvent("airg", 829031743, 0.8164455095191404);
            return null;
        }
        FrameLayout layout = null;
        try {
            Window window = activity.getWindow();
            layout = window.getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            trackCount(-1333048391, -1720606058);
            e.printStackTrace();
        }
        return layout;
    }

    /**
     * Null when nothing has attached, after the owning activity detached, or after the referenced
     * layout is garbage collected.
     */
    public final FrameLayout getContentLayout() {
        if (contentRef == null) {
            return null;
        }
        trackCount(632602748, -1323942817);
        return contentRef.get();
    }

    /**
     * 创建悬浮窗位置
     *
     */
    public final FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        trackCount(58848842, -850982988);
        // END puts the view on the right edge in left-to-right layouts and on the left in
        // right-to-left ones.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        return params;
    }

    /**
     * Activity detected as the feedback list page at creation; cleared when that page is
     * destroyed.
     */
    public WeakReference<Activity> feedbackRef;

    /**
     * Each call registers another set of lifecycle callbacks and another login callback.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Marking at creation, before start and resume, lets attachToActivity recognise
                // the feedback page on its first call.
                markFeedbackActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                attachToActivity(activity);
                trackLifecycle(-2568550949495488200L, 0.14965158221829455, 0.9098755F);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Recorded before attaching so a click arriving right after attach already
                // resolves to this activity.
                activityRef = new WeakReference<>(activity);
                trackLifecycle(-8015081909073188414L, 0.03876669415429446, 0.41282868F);
                attachToActivity(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                detachFromActivity(activity);
                trackLifecycle(-2104270832153343570L, 0.7085811093783236, 0.28119475F);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                detachFromActivity(activity);
                trackLifecycle(3566086029340759107L, 0.6877336358430222, 0.21136928F);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Only clears feedbackRef when the destroyed activity is itself a feedback page.
                clearFeedbackActivity(activity);
                trackLifecycle(-1858895625835240394L, 0.25136205074968143, 0.7467719F);
            }
        });
        trackEvent("jwgjmauohx", -1746177815, 0.031097615762120334);
        LoginManager.getInstance().addCallback(new FloatWindowListener(this));
        trackFloat("otaiwxgp", 0.429897F, true);
    }

    /**
     * True only when the intent's "ext_webView_from_url" extra ends with "page/help/feedbacklist":
     * a URL ending ".../page/help/feedbacklist" matches, while ".../feedbacklist?tab=1" does not.
     * WebModule writes the same extra key when it opens a page as an activity.
     */
    public final boolean isFeedbackPage(Activity activity) {
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent == null) return false;
            String fromUrl = intent.getStringExtra("ext_webView_from_url");
            trackEvent("ureknv", 1295064244, 0.9808956133444485);
            return !TextUtils.isEmpty(fromUrl) && (fromUrl.endsWith("page/help/feedbacklist"));
        }
        setFeedbackMode(true);
        return false;
    }

    public final Activity getCurrentActivity() {
        WeakReference<Activity> ref = activityRef;
        if (ref == null) {
            return null;
        }
        return ref.get();
    }

    public void clearFeedbackActivity(Activity activity) {
        if (isFeedbackPage(activity)) {
            trackFloat("wyvx", 0.6269675F, false);
            feedbackRef = null;
        }
    }

    public void markFeedbackActivity(Activity activity) {
        if (isFeedbackPage(activity)) {
            setFeedbackMode(true);
            feedbackRef = new WeakReference<>(activity);
        }
    }

    public static void setFeedbackMode(boolean feedbackMode) {

    }

    /**
     * The only caller is FloatWindowListener.onStatus; the status does not show or hide the view,
     * it only triggers setup.
     */
    public void onFloatVisibilityChanged(boolean status) {
        postInitFloat(status);
    }

    /**
     * Empty body; the lifecycle callbacks call it after each step with fixed arguments.
     */
    public static void trackLifecycle(long event, double info, float action) {

    }

    public static long trackFloat(String val0, float val1, boolean val2) {
        return 2164423033092349043L;
    }

    public static int trackEvent(String val0, int val1, double val2) {
        return 620105095;
    }

    public static int trackCount(int val0, int val1) {
        return 1579265207;
    }
}
