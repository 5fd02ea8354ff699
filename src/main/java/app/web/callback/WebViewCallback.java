/*
 * Host callback for the web bridge, adding a notification for unrewarded ads.
 */
package app.web.callback;

import app.sdk.module.web.js.callback.WebCallback;

public interface WebViewCallback extends WebCallback {

    @Override
    void finish();

    void onAdNotRewarded();

    @Override
    void onBackPressedRegistered();
}
