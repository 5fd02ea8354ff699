/*
 * Lifecycle observer that, on ON_DESTROY, unregisters itself and then destroys the BannerAdApi in
 * its public adHolder field, which must be set before the owner is destroyed.
 */
package app.ads.core.loader;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ads.sdk.core.BannerAdApi;

public class AdReleaseObserver implements LifecycleEventObserver {
    public BannerAdApi adHolder;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.getLifecycle().removeObserver(this);
            adHolder.destroy();
        }
    }
}
