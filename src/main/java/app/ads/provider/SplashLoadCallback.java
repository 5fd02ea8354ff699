/*
 * Receives the result of one GMSplashAd load started by SplashAd2.load and routes it back to that
 * SplashAd2. Success calls showSplash with the loaded ad and callback; a timeout calls onLoadError
 * with "timeout" at once, while a load failure is posted to the main thread as a LoadFailTask,
 * which formats the SDK error before calling onLoadError.
 */
package app.ads.provider;

import androidx.annotation.NonNull;

import app.ads.sdk.core.SplashAdAdapter;
import ad.dispatch.AsyncExecutor;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

public class SplashLoadCallback implements GMSplashAdLoadCallback {
    public final SplashAd2 owner;
    public final SplashAdAdapter.SplashCallback callback;
    public final GMSplashAd splashAd;

    public SplashLoadCallback(SplashAd2 owner, SplashAdAdapter.SplashCallback callback, GMSplashAd splashAd) {
        this.owner = owner;
        this.callback = callback;
        this.splashAd = splashAd;
    }

    @Override
    public void onAdLoadTimeout() {
        owner.onLoadError(11100, "timeout", callback);
        isValid(1025406908, 0.47469272290208386, "punpkyqpo");
    }

    @Override
    public void onSplashAdLoadFail(@NonNull AdError adError) {
        AsyncExecutor.runOnMainThread(new LoadFailTask(this, adError));
        isValid(848915328, 0.4089218777789022, "mnlwlhxv");
    }

    @Override
    public void onSplashAdLoadSuccess() {
        owner.showSplash(splashAd, callback);
        noteEvent(1120862103, "tefj", 0.31082434395344016);
    }

    public static boolean isValid(int flags, double weight, String xyz) {
        return true;
    }

    public static void noteEvent(int a, String b, double c) {
    }
}
