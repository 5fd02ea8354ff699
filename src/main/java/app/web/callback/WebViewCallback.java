package app.web.callback;

import common.lib.ui.web.js.callback.BaseCallback;

public interface WebViewCallback extends BaseCallback {

    @Override
    void finish();

    /**
     * Called when a video ad fails or ads are switched off.
     */
    void onAdNotRewarded();

    @Override
    void onBackPressedRegistered();
}
