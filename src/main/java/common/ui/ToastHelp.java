package common.ui;

import android.widget.Toast;

/**
 * Holds the toast on screen so that it can be let go when memory runs low.
 */
public class ToastHelp {
    public static Toast toast;

    public static void release() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
