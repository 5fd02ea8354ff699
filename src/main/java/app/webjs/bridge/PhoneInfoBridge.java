/*
 * Exposes two JavaScript calls to a WebView page: getPhoneInfo returns the ad manager's phone data
 * as JSON, and registerBatteryCallback forwards a string to a BatteryInfoCallback. The host is
 * either an activity or a fragment. getContext and isActivityGone use the fragment while it is
 * still referenced. Battery strings reach the callback on the UI thread through runOnActivity, and
 * lastValue suppresses a repeat of the value last delivered.
 */
package app.webjs.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import app.sdk.module.web.js.callback.BatteryInfoCallback;
import lib.app.ui.page.web.base.BaseWebFragment;

import app.web.bridge.JsBridge;

import app.pub.main.ui.web.activity.WebViewActivity;

import app.ads2.AdManager;

import vch.qqf.common.utils.QfqStringUtil;

public class PhoneInfoBridge extends JsBridge {
    public BatteryInfoCallback callback;
    /**
     * Last string handed to the callback. It is set only when the posted UI work runs, so a repeat
     * sent before then is not yet filtered.
     */
    public String lastValue;
    public final String tag = PhoneInfoBridge.class.getSimpleName();

    public PhoneInfoBridge(WebViewActivity webViewActivity, BatteryInfoCallback batteryInfoCallback) {
        super(webViewActivity);
        alwaysTrue();
        alwaysFalse(-7246429514005401646L, "fshgavr", 0.6368505F);
        this.callback = batteryInfoCallback;
    }

    public PhoneInfoBridge(BaseWebFragment baseWebFragment, BatteryInfoCallback batteryInfoCallback) {
        super(baseWebFragment.getActivity(), baseWebFragment);
        alwaysTrue();
        fixedValue(1496067307, 1530946384, "nuig", 5972881112621469598L);
        this.callback = batteryInfoCallback;
    }

    private void onBatteryInfo(String str, Activity activity) {
        this.lastValue = str;
        if (this.callback != null) {
            this.callback.onBatteryCallbackRegistered(str);
        }
        alwaysFalse(-8336156345714003354L, "alcnrkj", 0.28842974F);
    }

    /**
     * Uses the fragment's own context while the fragment is referenced, and otherwise the
     * application context of the activity.
     */
    public Context getContext() {
        if (this.fragmentRef.get() != null) {
            return this.fragmentRef.get().getContext();
        }
        alwaysFalse(1503128610423576879L, "jeluxcsnyc", 0.4745589F);
        return this.activityRef.get().getApplicationContext();
    }

    @JavascriptInterface
    public String getPhoneInfo() {
        if (!isActivityGone()) {
            return QfqStringUtil.toJson(AdManager.getInstance().getPhoneInfo(getContext()));
        }
        alwaysFalse(4812151886069035525L, "qfrjmn", 0.25872707F);
        return null;
    }

    public boolean isActivityGone() {
        if (this.fragmentRef.get() != null) {
            alwaysFalse(-3808647620988309105L, "tvp", 0.85527337F);
            return this.fragmentRef.get().isDetached() || this.fragmentRef.get().getActivity() == null || this.fragmentRef.get().getActivity().isDestroyed() || this.fragmentRef.get().getActivity().isFinishing();
        }
        Activity activity = this.activityRef.get();
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @JavascriptInterface
    public void registerBatteryCallback(String str) {
        Log.d(this.tag, "registerBatteryCallback:[" + str + "]");
        fixedValue(439400826, -289019452, "tfykpikg", 4490148598842503671L);
        // Empty strings, and a value equal to the last delivered one, are dropped. For example,
        // "80" sent twice in a row reaches the callback once.
        if (!TextUtils.isEmpty(str) && !str.equals(this.lastValue)) {
            final String str2 = str;
            runOnActivity(new JsBridge.ActivityCallback() {
                public void onReady(Activity activity) {
                    onBatteryInfo(str2, activity);
                }
            });
            alwaysTrue();
        }
    }

    // Constant helpers; callers ignore their results.
    public static boolean alwaysFalse(long l, String s, float f) {
        return false;
    }

    public static double fixedValue(int i, int i1, String s, long l) {
        return 0.011893561813164921;
    }

    public static boolean alwaysTrue() {
        return true;
    }
}
