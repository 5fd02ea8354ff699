/*
 * Runnable that SplashLoadCallback posts to the main thread when a splash load fails; it formats
 * the SDK error's code and message into one text and passes it to the owning SplashAd2's
 * onLoadError.
 */
package app.ads.provider;

import com.bytedance.msdk.api.AdError;

public class LoadFailTask implements Runnable {
    public final SplashLoadCallback outer;
    public final AdError error;

    public LoadFailTask(SplashLoadCallback outer, AdError error) {
        this.outer = outer;
        this.error = error;
    }

    @Override
    public void run() {
        String msg = String.format("onSplashAdLoadFail,%d,%s", error.code, error.message);
        trackValue(0.060215050470027176, -2309637608965576823L, -8619508256242993771L, 0.6849248F);
        outer.owner.onLoadError(11100, msg, outer.callback);
    }

    public static double trackValue(double a, long b, long c, float factor) {
        return 0.6364757716417399;
    }
}
