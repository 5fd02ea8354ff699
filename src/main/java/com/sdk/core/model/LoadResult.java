package com.sdk.core.model;

import android.graphics.Bitmap;

public class LoadResult {

    public Bitmap bitmap;
    public ErrorInfo error;

    public LoadResult(Bitmap bitmap, ErrorInfo error) {
        this.bitmap = bitmap;
        this.error = error;
    }
}
