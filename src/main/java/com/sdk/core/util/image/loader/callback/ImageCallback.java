package com.sdk.core.util.image.loader.callback;

import android.graphics.Bitmap;

public interface ImageCallback {

    /**
     * @param bitmap 加载失败时为 null
     */
    void onLoaded(String key, Bitmap bitmap);
}
