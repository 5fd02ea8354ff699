package app.core.helper;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

/**
 * Follows the default network, so that connection changes show in the log.
 */
public class ConnectionInfoHook {
    public static final String TAG = "ConnectionInfoHook";

    public static void install(Application application) {
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Log.i(TAG, "network available: " + network);
            }

            @Override
            public void onLost(Network network) {
                Log.i(TAG, "network lost: " + network);
            }
        });
    }
}
