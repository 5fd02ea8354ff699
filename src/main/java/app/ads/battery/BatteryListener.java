/*
 * Callback that BatteryMonitor invokes with its kept snapshot whenever a broadcast changes it.
 */
package app.ads.battery;

public interface BatteryListener {

    void onBatteryChanged(BatteryInfo info);

}
