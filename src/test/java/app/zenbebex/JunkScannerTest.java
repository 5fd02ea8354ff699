package app.zenbebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App cache scan of the installed packages, and deletion of the chosen paths. */
@RunWith(RobolectricTestRunner.class)
public class JunkScannerTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final List<String> events = new ArrayList<>();

    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private void runOn(ExecutorService executor) throws InterruptedException {
        executor.shutdown();
        assertTrue(executor.awaitTermination(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanSumsTheCacheOfOtherAppsOnly() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.junk.app";
        shadowOf(context.getPackageManager()).installPackage(other);
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        write(new File(data, "com.junk.app/cache/a.bin"), 100);
        write(new File(data, "com.junk.app/cache/sub/b.bin"), 50);
        write(new File(data, context.getPackageName() + "/cache/own.bin"), 1000);

        List<AppCacheInfo> found = new ArrayList<>();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new JunkScanner().startScan(context, executor, new ScanListener() {
            @Override
            public void onProgress(int progress, String currentPath, long fileSize) {
                events.add("progress " + progress + " " + fileSize);
            }

            @Override
            public void onAppFound(AppCacheInfo info) {
                found.add(info);
            }

            @Override
            public void onTotal(long totalSize) {
                events.add("total " + totalSize);
            }
        });
        runOn(executor);

        assertEquals(Arrays.asList("progress 100 150", "total 150"), events);
        AppCacheInfo app = found.get(found.size() - 1);
        assertEquals("com.junk.app", app.getPackageName());
        assertEquals(150, app.getSize());
    }

    @Test
    public void aScanReplacedBeforeItStartsReportsNothing() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.junk.app";
        shadowOf(context.getPackageManager()).installPackage(other);
        write(new File(Environment.getExternalStorageDirectory(), "Android/data/com.junk.app/cache/a.bin"), 100);
        ScanListener listener = new ScanListener() {
            @Override
            public void onProgress(int progress, String currentPath, long fileSize) {
                events.add("progress " + progress + " " + fileSize);
            }

            @Override
            public void onAppFound(AppCacheInfo info) {
            }

            @Override
            public void onTotal(long totalSize) {
                events.add("total " + totalSize);
            }
        };
        ExecutorService executor = Executors.newSingleThreadExecutor();
        CountDownLatch busy = new CountDownLatch(1);
        executor.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        JunkScanner scanner = new JunkScanner();
        scanner.startScan(context, executor, listener);
        scanner.startScan(context, executor, listener);
        busy.countDown();
        runOn(executor);

        assertEquals(Arrays.asList("progress 100 100", "total 100"), events);
    }

    @Test
    public void deleteRemovesFilesAndEmptyFolders() throws Exception {
        File root = new File(context.getCacheDir(), "junk");
        File file = write(new File(root, "full/a.bin"), 10);
        File empty = new File(root, "empty");
        empty.mkdirs();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new JunkScanner().startDelete(Arrays.asList(file.getParent(), empty.getPath(), root + "/gone"), executor,
                new ScanCallback() {
                    @Override
                    public void onScanFinished() {
                        events.add("finished");
                    }

                    @Override
                    public void onScanStarted() {
                        events.add("started");
                    }
                });
        runOn(executor);

        assertFalse(file.exists());
        assertFalse(empty.exists());
        assertEquals(Arrays.asList("started", "finished"), events);
    }
}
