package app.service;

import android.app.Activity;

public interface AdRouter extends Service {
    void openFeed(Activity activity, String tag);

    void openFullScreen(Activity activity, String tag);

    void openVideo(Activity activity, String tag);

    void openNativeFeed(Activity activity, String tag);
}
