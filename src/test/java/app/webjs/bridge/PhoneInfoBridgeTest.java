package app.webjs.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.webkit.WebView;

import app.ads.battery.BatteryListener;
import app.ads2.AdManager;
import cn.gm.u3d.ui.web.MyWebViewActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** QFQ_SYSTEM: phone info and battery pushes to the page's callback (job 23). */
@RunWith(RobolectricTestRunner.class)
public class PhoneInfoBridgeTest {

    @Test
    public void phoneInfoIsJsonAndBatteryReachesTheRegisteredCallback() throws Exception {
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://page.example/a")).setup().get();
        WebView web = page.getWebView();
        PhoneInfoBridge system = (PhoneInfoBridge) shadowOf(web).getJavascriptInterface("QFQ_SYSTEM");
        assertTrue(new JSONObject(system.getPhoneInfo()).length() > 0);

        system.registerBatteryCallback("app.onInfo");
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().onIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:app.onInfo("));
    }

    @Test
    public void aReRegisteredCallbackKeepsOneBatteryListenerAndDestroyRemovesIt() {
        ActivityController<MyWebViewActivity> controller = Robolectric.buildActivity(MyWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://page.example/a")).setup();
        WebView web = controller.get().getWebView();
        PhoneInfoBridge system = (PhoneInfoBridge) shadowOf(web).getJavascriptInterface("QFQ_SYSTEM");
        // The battery singleton outlives each test, so earlier pages' listeners are counted in.
        List<BatteryListener> listeners = AdManager.getInstance().batteryMonitor.listeners;
        int before = listeners.size();

        system.registerBatteryCallback("app.onInfo");
        system.registerBatteryCallback("app.onOther");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, listeners.size());
        AdManager.getInstance().onIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:app.onOther("));

        controller.pause().stop().destroy();
        assertEquals(before, listeners.size());
    }
}
