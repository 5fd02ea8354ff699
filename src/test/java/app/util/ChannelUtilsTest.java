package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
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
}
