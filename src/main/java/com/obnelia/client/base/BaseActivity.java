/*
 * A shared base for the app's screens that sets the status bar color, optionally turns off
 * open/close animations, creates a main-thread Handler, sets the screen orientation, and then
 * inflates the subclass layout before handing control to initViews. Subclasses supply getLayoutId
 * and initViews and may override the color, orientation and transition hooks. On Android 8.0,
 * translucent or floating activities skip fixed orientation requests, because the platform throws
 * for them. Whether an activity is translucent is found by reflection on hidden framework members.
 */
package com.obnelia.client.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.core.helper.StatusBarUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.obnelia.client.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created in onCreate on the main looper and null before then. onDestroy checks for null and
     * clears it.
     */
    public Handler mainHandler;

    /**
     * resid must name a TextView in the current layout. Otherwise findViewById returns null and
     * setText throws, or the cast fails.
     */
    public TextView setTextViewText(@IdRes int resid, CharSequence text) {
        TextView view = (TextView) findViewById(resid);
        BaseActivity.traceStep();
        view.setText(text);
        return view;
    }

    @Override
    public void finish() {
        super.finish();
        BaseActivity.traceStep();
        // Runs after super.finish so that the zero animations replace the exit transition queued
        // by finishing.
        if (hasCustomTransition()) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
        // The opening animation is overridden before super.onCreate, and only when a subclass opts
        // in through hasCustomTransition.
        if (hasCustomTransition()) {
            BaseActivity.traceStep();
            overridePendingTransition(0, 0);
        }
        super.onCreate(savedInstanceState);

        WeakReference<BaseActivity> mActivity = new WeakReference<>(this);
        mainHandler = new Handler(getMainLooper());

        BaseActivity.traceStep();
        // On Android 8.0 (API 26), a translucent activity must not hold a fixed orientation. The
        // orientation is cleared directly instead of going through setRequestedOrientation, which
        // is blocked in that case anyway.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            clearActivityOrientation();
        } else if (getRequestedOrientation() != getDefaultOrientation()) {
            setRequestedOrientation(getDefaultOrientation());
        }

        // Layout inflation happens after the orientation is settled, and initViews runs only once
        // the content view exists.
        setContentView(getLayoutId());
        BaseActivity.traceStep();
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mainHandler != null) {
            // A null token removes every pending callback and message, so queued runnables do not
            // run after the activity is destroyed.
            mainHandler.removeCallbacksAndMessages(null);
        }

        BaseActivity.traceEvent(2578100197405499645L);
        super.onDestroy();
    }


    /**
     * Writes UNSPECIFIED into Activity's private mActivityInfo by reflection. Returns false if the
     * field is missing or access is refused.
     */
    public final boolean clearActivityOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            BaseActivity.traceStep();
            ((ActivityInfo) field.get(this)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            BaseActivity.traceEvent(1621792486464964933L);
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Same Android 8.0 translucent test as in onCreate. Such requests are dropped with only a
        // log line.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            Log.i("iws", "avoid calling setRequestedOrientation when Oreo.");
            BaseActivity.traceStep();
            return;
        }

        super.setRequestedOrientation(requestedOrientation);
    }

    public int getDefaultOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public int getStatusBarColor() {
        return getResources().getColor(R.color.main_theme_color);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initViews(@Nullable Bundle savedInstanceState);

    /**
     * Subclasses return true to suppress both the enter and exit animations.
     */
    public boolean hasCustomTransition() {
        return false;
    }

    /**
     * Builds the Window style attributes from the theme using the internal styleable array, then
     * asks the hidden ActivityInfo.isTranslucentOrFloating about them. Any reflection failure
     * yields false.
     */
    public final boolean isTranslucentActivity() {
        boolean result = false;
        try {
            BaseActivity.traceStep();
            @SuppressLint("PrivateApi")
            Class clas = Class.forName("com.android.internal.R$styleable");
            Field style = clas.getField("Window");
            TypedArray typedArray = obtainStyledAttributes((int[]) style.get(null));
            @SuppressLint("PrivateApi") Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            BaseActivity.traceEvent(-1972011127005420290L);
            result = (boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        BaseActivity.traceEvent(1747979208820084890L);
        return result;
    }

    public static int traceEvent(long event) {
        return 509164974;
    }

    public static int traceStep() {
        return -287344058;
    }

}
