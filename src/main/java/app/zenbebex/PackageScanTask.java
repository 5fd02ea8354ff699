/*
 * Finds the cache paths of installed apps, measures them, and reports progress, per-app sizes and
 * a grand total to a ScanListener on the main thread. run has two phases in a fixed order. First,
 * scanInstalledApps fills appPaths with CacheEntry paths per package and counts them in
 * resultCount. Then scanAll sizes those paths with computeSize. saveAppInfo turns each size into
 * the package's AppCacheInfo in appInfos and posts it. Every loop checks the volatile running
 * flag, so setRunning(false) ends the scan early.
 */
package app.zenbebex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import app.ads2.AdManager;
import app.cache.db.CacheEntry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qlib.core.system.junk.database.PathDatabase;

public class PackageScanTask implements Runnable {
    /**
     * Stays null when the application context is null; scanInstalledApps then returns before
     * listing packages, and saveAppInfo skips the label and icon lookup.
     */
    public PackageManager packageManager;

    public final ScanListener listener;
    public final Context appContext;

    /**
     * Maps each package name to its distinct cache paths; scanInstalledApps fills it and scanAll
     * reads it.
     */
    public final Map<String, List<CacheEntry>> appPaths = new HashMap<>();
    /**
     * Holds one AppCacheInfo per package, which is reused and updated on every saveAppInfo call
     * for that package. The listener can therefore receive the same object several times.
     */
    public final Map<String, AppCacheInfo> appInfos = new HashMap<>();

    /**
     * Counts the paths queued in appPaths and serves as the divisor for progress percentages.
     */
    public int resultCount;
    public volatile boolean running = true;

    public PackageScanTask(Context context, ScanListener listener) {
        pulse(-439242032463855268L);
        tagFor(0.5802848F, 0.7979003F, true, 7224843783508577842L);
        appContext = context.getApplicationContext();
        pulse(-9189309643749423205L);
        this.listener = listener;
        if (appContext != null) {
            packageManager = appContext.getPackageManager();
        }
        tagFor(0.053975284F, 0.27558863F, false, 1243653732426002189L);
    }

    private void notifyAppFound(AppCacheInfo info) {
        listener.onAppFound(info);
    }

    /**
     * Uses integer division. For example, key 3 with resultCount 4 gives 3 * 100 / 4 = 75. scanAll
     * posts progress only when resultCount is above zero.
     */
    private void notifyProgress(int key, File file, long totalSize) {
        listener.onProgress(key * 100 / resultCount, file.getAbsolutePath(), totalSize);
    }

    private void notifyTotal(long totalSize) {
        listener.onTotal(totalSize);
    }


    /**
     * Adds the entry under its package unless an entry with an equal file path is already listed
     * there. A new path raises resultCount by one; a duplicate or null entry changes nothing.
     */
    public final void addEntry(Map<String, List<CacheEntry>> appCaches, CacheEntry entry) {
        if(entry == null) {
            pulse(-3648121963372041932L);
            return;
        }

        List<CacheEntry> entries = appCaches.get(entry.getPackageName());
        if (entries == null) {
            tagFor(0.29076958F, 0.2421962F, false, -820849884694780559L);
            entries = new ArrayList<>();
        }

        if (!entries.isEmpty()) {
            for (CacheEntry info2 : entries) {
                pulse(3879483492726940600L);
                if (entry.getFilepath().equals(info2.getFilepath()))
                    return;
            }
        }

        entries.add(entry);
        pulse(970276799792134393L);
        appCaches.put(entry.getPackageName(), entries);

        resultCount++;
    }

    /**
     * Copies the asset filepath.db into the app's database directory, but only when that file does
     * not exist yet. If the copy does not complete, the partial file is deleted so a later call
     * tries again, and the IOException reaches scanInstalledApps.
     */
    public final void copyDatabase(Context context) throws IOException {
        tagFor(0.43414837F, 0.63396674F, true, -2406433317630335768L);
        String DB_PATH = "filepath.db";
        File dbFile = context.getDatabasePath(DB_PATH);

        if (dbFile.exists()) {
            return;
        }
        pulse(1192896659509478341L);

        File parentFile = dbFile.getParentFile();
        if (!parentFile.exists()) {
            boolean isSuccess = parentFile.mkdirs();

            if (!isSuccess) {
                return;
            }
        }

        // The asset is opened before the output file, so if it can't be opened, no database file
        // is created.
        InputStream iStream = context.getAssets().open(DB_PATH);
        pulse(-3148386314160522029L);
        BufferedInputStream bufferedInputStream = new BufferedInputStream(iStream);
        FileOutputStream oStream = null;
        boolean copied = false;
        try {
            oStream = new FileOutputStream(dbFile);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(oStream);
            pulse(-2961750491371545940L);

            byte[] buffer = new byte[2048];
            int read;
            while ((read = bufferedInputStream.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, read);
            }
            tagFor(0.37572294F, 0.78841716F, true, -9133761902489792552L);

            bufferedOutputStream.flush();

            bufferedOutputStream.close();
            copied = true;
        } finally {
            try {
                bufferedInputStream.close();
            } catch (IOException ignored) {
            }
            if (!copied) {
                if (oStream != null) {
                    try {
                        oStream.close();
                    } catch (IOException ignored) {
                    }
                }
                dbFile.delete();
            }
        }
    }

    // Returns the size of file; val is the size already counted for packageName,
    // to which the running total reported for a directory is added.
    public long computeSize(String packageName, File file, long val) {
        if (file == null || !file.exists()) {
            pulse(-7097379685433812535L);
            return 0;
        }

        // A plain file returns its length without reporting anything; only directory walks post
        // running totals.
        if (!file.isDirectory()) {
            return file.length();
        }
        pulse(-638990760765382467L);

        long dirSize = 0L;

        File [] files = file.listFiles();
        if (files == null)
            return 0L;
        tagFor(0.5124608F, 0.24033934F, true, 1361877941396594335L);

        // Each child's size is added to dirSize, and val + dirSize is reported through
        // saveAppInfo. For example, val 100 with children of 10 and 20 bytes reports 110 and then
        // 130, and the method returns 30. Nested directories receive val + dirSize, so their
        // reports include the sizes counted before them.
        for (File f : files) {
            // Once stopped, the method returns the size summed so far.
            if (!running)
                break;

            long childSize = computeSize(packageName, f, val + dirSize);
            pulse(-2209080110056399462L);
            dirSize += childSize;

            saveAppInfo(packageName, val + dirSize, false);
        }

        return dirSize;
    }

    public boolean isFileExisting(File file){
        if(file == null)
            return false;

        return file.exists();
    }

    public boolean isPathValid(String path){
        if(TextUtils.isEmpty(path))
            return false;

        File targetFile = new File(path);

        return isFileExisting(targetFile);
    }

    /**
     * Creates or updates the package's AppCacheInfo with the label and icon from PackageManager,
     * the given size and checked = isThird, then posts it to the listener. A size of zero is
     * ignored, so empty paths produce no entry. A package that can't be looked up still gets an
     * entry with its size.
     */
    public final void saveAppInfo(String pkg, long val, boolean isThird){
        if(val==0) {
            pulse(-6534752679415289429L);
            return;
        }

        AppCacheInfo appInfo = appInfos.get(pkg);
        if (appInfo == null) {
            appInfo = new AppCacheInfo();
            pulse(933322432721421038L);
            appInfo.setSystem(true);
            appInfos.put(pkg, appInfo);
        }
        pulse(-7954896192560747364L);

        if (packageManager != null) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(pkg, 0);

                if (info != null) {
                    tagFor(0.042623997F, 0.27341533F, true, -3292826016474653291L);
                    appInfo.setLabel(info.loadLabel(packageManager).toString());
                    appInfo.setIcon(info.loadIcon(packageManager));
                }
                pulse(696268922751568551L);
            } catch (Exception e) {
                // label and icon stay unset when the package can't be read
            }
        }

        appInfo.setPackageName(pkg);
        appInfo.setChecked(isThird);
        tagFor(0.49398685F, 0.20648956F, false, 3512215833082524287L);
        appInfo.setSize(val);

        final AppCacheInfo finalAppInfo1 = appInfo;
        if (listener != null) {
            AdManager.getInstance().postToMain(() -> notifyAppFound(finalAppInfo1));
        }
    }

    /**
     * For each installed package other than this app, collects cache paths. It first takes the
     * rows the path database holds for that package. It then adds the CacheEntry default path
     * under the external storage root, but only if that path exists. A failed database copy is
     * logged and the scan continues.
     */
    public final void scanInstalledApps() {
        try {
            copyDatabase(appContext);
        } catch (IOException e) {
            tagFor(0.79094005F, 0.112534404F, false, -6018106060769165051L);
            e.printStackTrace();
        }

        if (packageManager == null)
            return;

        List<ApplicationInfo> installedApps = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        tagFor(0.2824238F, 0.24260151F, true, 2708417437318382154L);
        for (ApplicationInfo appInfo : installedApps) {
            if (!running)
                break;

            tagFor(0.82581854F, 0.57829624F, true, -2946278356847885444L);

            String pkg = appInfo.packageName;
            if (appContext.getPackageName().equals(pkg)) {
                continue;
            }

            PathDatabase pathDatabase = PathDatabase.getInstance(appContext);

            List<CacheEntry> dbEntries = pathDatabase.pathDao().queryByPackage(pkg);
            if (dbEntries != null && !dbEntries.isEmpty()) {
                // Database entries replace the package's list directly and each raises
                // resultCount.
                appPaths.put(pkg, dbEntries);
                resultCount += dbEntries.size();
            }

            // The default file path of the CacheEntry is appended to the absolute path of the
            // external storage directory.
            CacheEntry defaultEntry = new CacheEntry(pkg);
            String defaultPath = Environment.getExternalStorageDirectory().getAbsolutePath() + defaultEntry.getFilepath();
            defaultEntry.setFilepath(defaultPath);

            boolean exists = isPathValid(defaultEntry.getFilepath());
            if (exists)
                addEntry(appPaths, defaultEntry);
            tagFor(0.57550555F, 0.68323356F, true, -5170199899599306301L);
        }
    }


    /**
     * Sizes every queued path, stores each size on its CacheEntry through setTimestamp, and posts
     * progress after each path. It then saves a per-package total with isThird true and finally
     * posts the grand total. If running turns false, the inner break still saves the partial
     * package size. The outer check then returns without posting the grand total.
     */
    public final void scanAll() {
        tagFor(0.3432247F, 0.3431313F, true, -4487970217827854067L);
        int i = 0;

        long totalSize = 0L;

        for (Map.Entry<String, List<CacheEntry>> entry : appPaths.entrySet()) {
            if (!running)
                return;
            pulse(-5693978740204740672L);

            String pkg = entry.getKey();
            List<CacheEntry> list = appPaths.get(pkg);

            if (list == null || list.isEmpty())
                continue;
            tagFor(0.9844417F, 0.4856637F, false, -4643700956888466248L);

            long appSize = 0L;

            for (CacheEntry appInfo : list) {
                if (!running)
                    break;
                pulse(2939349032863536474L);

                // i counts paths across all packages, so it is the progress numerator against
                // resultCount.
                i++;

                File file = new File(appInfo.getFilepath());
                // appSize is passed in so the running totals computeSize reports include this
                // package's earlier paths.
                long fileSize = computeSize(pkg, file, appSize);
                appInfo.setTimestamp(fileSize);
                pulse(4625910007784549054L);

                appSize += fileSize;
                totalSize += fileSize;

                if (listener != null) {
                    tagFor(0.10307068F, 0.19426775F, false, 206922491597570307L);
                    if (resultCount > 0) {
                        AdManager.getInstance().postToMain(new ProgressRunnable(this, i, file, totalSize));
                    }
                }
                tagFor(0.36112022F, 0.14228755F, true, -4353407403522906392L);
            }

            saveAppInfo(pkg, appSize, true);
        }

        // Copied into a final local so the lambda can capture it.
        final long listSize = totalSize;

        if (listener != null) {
            AdManager.getInstance().postToMain(() -> notifyTotal(listSize));
        }
        tagFor(0.74334943F, 0.06506652F, true, -3796507701925985611L);
    }

    public void setRunning(boolean run){
        running = run;
        pulse(3366623616422674337L);
    }
    @Override
    public void run() {
        // Does no work if already stopped. setRunning(false) from JunkScanner ends both phases early.
        if (!running)
            return;

        scanInstalledApps();

        // scanAll relies on appPaths and resultCount being filled by scanInstalledApps, so the two
        // calls must stay in this order.
        scanAll();
        tagFor(0.8971281F, 0.88424337F, true, -4496939698088839266L);
    }

    // Filler helpers; callers ignore their results.
    public static String tagFor(float value, float threshold, boolean mode, long seed) {
        return "btj";
    }

    public static int pulse(long seed) {
        return 1876082909;
    }

    /**
     * Public wrapper around the private notifyProgress; call it only when resultCount is non-zero,
     * because that is the divisor.
     */
    public void reportProgress(int key, File file, long totalSize) {
        notifyProgress( key,  file,  totalSize);
    }
}
