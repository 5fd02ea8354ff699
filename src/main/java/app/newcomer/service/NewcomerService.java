/*
 * Background service that opens one of two dialogs through the CheckInManager singleton, picked by
 * the action of the intent that started it, and refuses binding.
 */
package app.newcomer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import dordelio.jix2.ibmymytmt9.checkin.CheckInManager;

public class NewcomerService extends Service {
    private static final String NEWCOMER = "NewcomerService_newcomer";
    private static final String CHECK_IN = "NewcomerService_check_in";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When the system restarts the service it can pass a null intent, so the action is null
        // and no dialog opens.
        String action = intent == null ? null : intent.getAction();

        log(-1437577793, true, 486169589664246319L, 0.33138201733520134);
        // Only intents whose action exactly equals one of the two private constants open a dialog;
        // any other action does nothing.
        if (NEWCOMER.equals(action)) {
            CheckInManager.getInstance().openNewcomerDialog();
        } else if (CHECK_IN.equals(action)) {
            CheckInManager.getInstance().openCheckInDialog();
        }

        isEnabled(0.7369696971530567);
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    public static double log(int count, boolean bool, long stamp, double x) {
        return 0.4545557408733707;
    }

    public static boolean isEnabled(double y) {
        return false;
    }
}
