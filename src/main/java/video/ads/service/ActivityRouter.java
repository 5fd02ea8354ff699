/*
 * Routes each ad format (feed, full-screen, video and native feed) to the matching AdLoader call
 * with the caller's activity and tag. Its router name comes from AdRouterDefaults.
 */
package video.ads.service;

import android.app.Activity;

import app.core.helper.AdLoader;
import app.service.AdRouter;
import app.service.AdRouterDefaults;

public class ActivityRouter implements AdRouter {
    @Override
    public void openFeed(Activity activity, String mTag) {
        AdLoader.loadFeed(activity, mTag);
        logNavigation(0.43022734F, 4903319557699082509L);
    }

    @Override
    public void openFullScreen(Activity activity, String mTag) {
        AdLoader.loadFullScreen(activity, mTag);
        logNavigation(0.7437311F, 7118914334846249877L);
    }

    @Override
    public void openVideo(Activity activity, String mTag) {
        AdLoader.loadVideo(activity, mTag);
        logNavigation(0.1074577F, -3980161716636408288L);
    }

    @Override
    public void openNativeFeed(Activity activity, String mTag) {
        AdLoader.loadNativeFeed(activity, mTag);
        logNavigation(0.41043848F, -1354204250174735591L);
    }

    /**
     * The body is empty, so the values each open method passes here have no effect after the
     * AdLoader call.
     */
    public static void logNavigation(float delta, long nonce) {
    }

    @Override
    public String getName() {
        return AdRouterDefaults.getName(this);
    }
}
