/*
 * Forwards every non-null power or battery broadcast to the AdManager singleton, which hands it to
 * its BatteryMonitor.
 */
package app.ads.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads2.AdManager;

public class PowerReceiver extends BroadcastReceiver {

    public PowerReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        AdManager.getInstance().onIntent(intent);
    }

}
