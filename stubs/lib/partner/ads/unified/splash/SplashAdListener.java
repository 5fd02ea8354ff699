// Stand-in for the vivo ad SDK (renamed lib.partner.ads): splash events.
package lib.partner.ads.unified.splash;

import android.view.View;

import lib.partner.ads.unified.config.SplashError;

public interface SplashAdListener {
    void onAdReady(View view);

    void onAdFailed(SplashError error);

    void onAdShow();

    void onAdClick();

    void onAdTimeOver();

    void onAdSkip();
}
