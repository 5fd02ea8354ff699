package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ads.battery.BatteryInfo;

/** Battery state to the page's listeners, phone info and posting to the main looper. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    final Application app = ApplicationProvider.getApplicationContext();

    static Intent battery(int level, int temperature, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    @Test
    public void batteryBroadcastsReachTheListeners() {
        // The app registers the monitor at start-up (SdkApplication).
        List<String> seen = new ArrayList<>();
        AdManager.getInstance().addListener(info -> seen.add(info == null ? "none" : info.getLevel() + " " + info.temperature));
        app.sendBroadcast(battery(90, 310, BatteryManager.BATTERY_STATUS_CHARGING));
        ShadowLooper.idleMainLooper();
        app.sendBroadcast(battery(100, 320, BatteryManager.BATTERY_STATUS_CHARGING));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("45.0 310", "50.0 320"), seen.subList(1, seen.size()));
        assertEquals("Li-ion", AdManager.getInstance().getBatteryInfo().getTechnology());

        AdManager.getInstance().onIntent(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertEquals(BatteryInfo.PLUG_TYPE_DISCONNECTED, AdManager.getInstance().getBatteryInfo().getPlugType());
    }

    @Test
    public void phoneInfoIsBuiltOnceAndRunnablesRunOnTheMainLooper() {
        assertSame(AdManager.getInstance().getPhoneInfo(app), AdManager.getInstance().getPhoneInfo(null));
        List<String> ran = new ArrayList<>();
        AdManager.getInstance().postToMain(() -> ran.add("run"));
        AdManager.getInstance().postToMain(null);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("run"), ran);
    }

    @After
    public void forgetTheReading() {
        AdManager.getInstance().batteryMonitor.lastInfo = null;
    }

    @Test
    public void anIdenticalBroadcastIsNotPushedAgainAndKeepsTheEstimate() {
        AdManager.getInstance().batteryMonitor.lastInfo = null;
        // The first reading carries no charge counter; the second one adds it.
        for (int k = 0; k < 2; k++) {
            app.sendBroadcast(battery(90, 310, BatteryManager.BATTERY_STATUS_CHARGING));
            ShadowLooper.idleMainLooper();
        }
        // The power estimate a device's PowerProfile gives (Robolectric's reads 0).
        AdManager.getInstance().getBatteryInfo().setTotalPower(812);
        List<BatteryInfo> pushed = new ArrayList<>();
        AdManager.getInstance().addListener(pushed::add);
        app.sendBroadcast(battery(90, 310, BatteryManager.BATTERY_STATUS_CHARGING));
        ShadowLooper.idleMainLooper();
        assertEquals(1, pushed.size());
        assertEquals(812, AdManager.getInstance().getBatteryInfo().getTotalPower(), 0);
    }
}
