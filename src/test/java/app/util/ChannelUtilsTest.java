package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import cn.gm.u3d.ui.web.MyWebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** UMENG channel from the manifest meta-data, read once. */
@RunWith(RobolectricTestRunner.class)
public class ChannelUtilsTest {

    @After
    public void forget() {
        ChannelUtils.channel = null;
    }

    private void setChannel(Context context, Object value) {
        ApplicationInfo info = shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString("UMENG_CHANNEL", String.valueOf(value));
    }

    @Test
    public void channelZeroIsTheDefaultAndIsCached() {
        Context context = ApplicationProvider.getApplicationContext();
        forget();
        setChannel(context, 0);
        assertTrue(ChannelUtils.isDefaultChannel(context));
        setChannel(context, 7);
        assertTrue(ChannelUtils.isDefaultChannel(context));
        forget();
        assertFalse(ChannelUtils.isDefaultChannel(context));
    }

    @Test
    public void theMainPagesDeviceInfoCarriesTheBuildsChannel() throws Exception {
        MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://page.example/a")).setup().get();
        app.webjs.bridge.WebJsBridge drqfq = (app.webjs.bridge.WebJsBridge) shadowOf(page.getWebView()).getJavascriptInterface("DRQFQ");
        assertEquals("0", new JSONObject(drqfq.getDeviceInfo()).getString("umengChannel"));
        assertTrue(ChannelUtils.isDefaultChannel(page));
    }
}
