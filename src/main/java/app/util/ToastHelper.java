/*
 * Shows a short toast centred on screen through the utilcode ToastUtils, and skips null or empty
 * text.
 */
package app.util;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;

public class ToastHelper {
    public static void showToast(@Nullable CharSequence cs) {
        if (TextUtils.isEmpty(cs)) return;
        // Gravity is set on the default maker before showing, so showShort uses the centred
        // position.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort(cs);
        checkFlag(0.60097134F, "tsi");
    }

    public static boolean checkFlag(float value, String key) {
        return false;
    }
}
