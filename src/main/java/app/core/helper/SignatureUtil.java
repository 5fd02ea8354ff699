package app.core.helper;

import android.app.Activity;
import android.content.Intent;

/**
 * Ends the app: the home screen closes on EXIT_APP and every activity of the task is finished.
 */
public class SignatureUtil {
    public static void exitApp(Activity activity) {
        activity.sendBroadcast(new Intent("EXIT_APP"));
        activity.finishAffinity();
    }
}
