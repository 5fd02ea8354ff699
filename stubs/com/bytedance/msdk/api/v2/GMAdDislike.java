// Stand-in for the GroMore mediation SDK com.bytedance.msdk: the "not interested" menu: a plain list dialog.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.app.AlertDialog;

public class GMAdDislike {
    private static final String[] REASONS = {"不感兴趣", "重复出现"};
    private final Activity activity;
    private GMDislikeCallback callback;

    public GMAdDislike(Activity activity) {
        this.activity = activity;
    }

    public void setDislikeCallback(GMDislikeCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(REASONS, (d, which) -> {
                    if (callback != null) callback.onSelected(which, REASONS[which]);
                })
                .setOnCancelListener(d -> {
                    if (callback != null) callback.onCancel();
                })
                .create();
        dialog.show();
        if (callback != null) callback.onShow();
    }
}
