package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App external dirs, path building and the permission check. */
@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Test
    public void dirsAreTheAppsExternalOnes() {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(app.getExternalCacheDirs()[0], StorageUtils.getCacheDirs(app)[0]);
        assertEquals(app.getExternalFilesDirs("img")[0], StorageUtils.getFilesDirs(app, "img")[0]);
    }

    @Test
    public void pathsSkipNullSegmentsAndStartWithoutABase() {
        assertEquals(new File("/sd/Android/data"), StorageUtils.buildPath(new File("/sd"), "Android", null, "data"));
        assertEquals(new File("cache/x"), StorageUtils.buildPath(null, "cache", "x"));
    }

    @Test
    public void permissionCheckAnswersForThisAppAndRefusesNull() {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(PackageManager.PERMISSION_DENIED, StorageUtils.checkAppPermission(app, Manifest.permission.CAMERA));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PackageManager.PERMISSION_GRANTED, StorageUtils.checkAppPermission(app, Manifest.permission.CAMERA));
        assertThrows(IllegalArgumentException.class, () -> StorageUtils.checkAppPermission(app, null));
    }
}
