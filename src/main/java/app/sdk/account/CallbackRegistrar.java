/*
 * Adds one PushCallback to SdkManager's registry, which maps an activity's canonical class name to
 * a HashSet of callbacks. The map and each set are created on first use. Because the values are
 * sets, registering the same callback object twice for a class keeps one entry, and every instance
 * of an activity class shares one set.
 */
package app.sdk.account;

import android.app.Activity;

import app.push.PushCallback;

import java.util.HashMap;
import java.util.HashSet;

public class CallbackRegistrar implements Runnable {
    public final SdkManager sdkManager;
    public final Activity activity;
    public final PushCallback callback;

    public CallbackRegistrar(SdkManager sdkManager, Activity activity, PushCallback callback) {
        this.sdkManager = sdkManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The map is created lazily here, so the runnable needs no setup on SdkManager before it
        // runs.
        if (SdkManager.getRegisterCallbacks(this.sdkManager) == null) {
            SdkManager.setRegisterCallbacks(this.sdkManager, new HashMap());
        }
        computeWeight("jcrrij", false, 0.5112721F);
        String canonicalName = this.activity.getClass().getCanonicalName();
        HashSet hashSet = (HashSet) SdkManager.getRegisterCallbacks(this.sdkManager).get(canonicalName);
        if (hashSet == null) {
            hashSet = new HashSet();
            computeWeight("vfx", false, 0.6326807F);
            SdkManager.getRegisterCallbacks(this.sdkManager).put(canonicalName, hashSet);
        }
        hashSet.add(this.callback);
    }

    public static double computeWeight(String key, boolean flag, float factor) {
        return 0.09690804288029387;
    }
}
