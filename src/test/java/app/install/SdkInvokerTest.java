package app.install;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Connecting to the vivo service APK: -1 and a counted retry without it, 0 once its service binds. */
@RunWith(RobolectricTestRunner.class)
public class SdkInvokerTest {

    @Test
    public void bindsTheServiceApkWhenItIsInstalled() {
        Application app = ApplicationProvider.getApplicationContext();
        List<Integer> results = new ArrayList<>();
        SdkInvoker invoker = new SdkInvoker(app, results::add);
        invoker.execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(-1), results);
        assertEquals(1, SdkInvoker.getRetryCount(invoker));

        PackageInfo apk = new PackageInfo();
        apk.packageName = SdkInvoker.SERVICE_PACKAGE;
        apk.setLongVersionCode(6100);
        shadowOf(app.getPackageManager()).installPackage(apk);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.vivo.plugin.aidl.ExecuteServiceAIDL").setPackage(SdkInvoker.SERVICE_PACKAGE),
                new ComponentName(SdkInvoker.SERVICE_PACKAGE, "ExecuteService"), new Binder());
        invoker.execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(-1, 0), results);
        assertEquals(1, SdkInvoker.getRetryCount(invoker));
        assertEquals(6100, invoker.getRemoteVersion());
    }
}
