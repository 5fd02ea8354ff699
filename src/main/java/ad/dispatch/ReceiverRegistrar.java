/*
 * Registers a broadcast receiver through the registerReceiver overload that fits the running API
 * level. It returns the sticky Intent from Context.registerReceiver, or null.
 */
package ad.dispatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public class ReceiverRegistrar {

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, boolean exported) {
        try {
            if (context == null) {
                return null;
            }

            // From Android 13 an exported or not-exported flag is passed; older releases use the
            // two-argument overload and ignore exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return context.registerReceiver(receiver, filter, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
            } else {
                return context.registerReceiver(receiver, filter);
            }
        } catch (Exception ignore) {
        }
        // Reached for a null context or when registration throws.
        return  null;
    }
}
