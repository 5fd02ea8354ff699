/*
 * Waits ten seconds on a background thread, then checks whether the ad config switches guide
 * downloads on. If it does, it scans the configured guide list for the first app that is neither
 * installed nor already present as an APK and starts DownloadService for it. An APK counts as
 * present when a valid file named after the package sits in the app's external Downloads
 * directory. findUninstalledGuide also answers the opposite query: the first uninstalled guide
 * whose APK is already present.
 */
package g.a.a.a.ads;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import ad.dispatch.AppUtils;
import adsdk.init.AdSdkManager;

import app.ads.model.PackageDownloadInfo;

import ad.download.DownloadService;

import ad.config.model.AdTemplate;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 引导下载
 */
public class GuideDownloadManager {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile GuideDownloadManager instance = null;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the first getInstance
     * call must come from a thread that has one.
     */
    private final Handler handler = new Handler();

    public GuideDownloadManager() {
    }

    public static GuideDownloadManager getInstance() {
        if (instance == null) {
            synchronized (GuideDownloadManager.class) {
                if (instance == null) {
                    instance = new GuideDownloadManager();
                }
            }
        }
        return instance;
    }

    private static final AtomicBoolean isPending = new AtomicBoolean(false);

    /**
     * 根据条件  戳起引导下载
     */
    public void startDelayedDownload(final Context context) {
        // Runs off the calling thread. An interrupt during the 10 * 1000 ms sleep skips the
        // download entirely.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(10 * 1000);//延迟10s
                    guideToDownloadAction(GuideDownloadManager.this, context);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        //下载逻辑放到子线程
        thread.start();
    }

    public final void runGuideDownload(Context context) {
        Log.i("QfqGuideDownload_d", "guideToDownloadAction pre valid");
        // Must pass before findUninstalledGuide runs, because that method dereferences the ad
        // config and template without null checks.
        if (!isGuideEnabled()) return;
        Log.i("QfqGuideDownload_d", "QfqGuideDownload begin");
        AdTemplate.GuideInfo guideInfo = findUninstalledGuide(context, true);
        // A guide without a url is skipped, and the application context is used so the download
        // does not hold on to the caller's context.
        if (guideInfo != null && !TextUtils.isEmpty(guideInfo.getUrl())) {
            if (!TextUtils.isEmpty(guideInfo.getPackageName())) {
                Log.i("QfqGuideDownload_d", "intentDownload");
                //开启下载
                PackageDownloadInfo packageDownloadInfo = new PackageDownloadInfo(guideInfo.getUrl(),
                        guideInfo.getPackageName(), guideInfo.getUrl(), null, 0, 1);
                //直接开始下载
                DownloadService.startDownload(context.getApplicationContext(), packageDownloadInfo);
            }
        }
    }

    /**
     * Walks the list in order and returns the first match, skipping entries with no package name
     * and packages already installed. With needDownload true a match has no APK on disk yet; with
     * false it must have one. Example: for [A installed, B uninstalled with APK, C uninstalled
     * without], true gives C and false gives B. Returns null when the list is missing or empty or
     * nothing matches.
     */
    public final AdTemplate.GuideInfo findUninstalledGuide(Context context, boolean needDownload) {
        AdTemplate.Download download = AdSdkManager.getInstance().getAdConfig().getTemplate().getDownload();
        if (download == null || download.getList() == null || download.getList().size() == 0)
            return null;
        for (AdTemplate.GuideInfo guideInfo : download.getList()) {
            if (!TextUtils.isEmpty(guideInfo.getPackageName())) {
                if (AppUtils.isPackageInstalled(context, guideInfo.getPackageName())) {
                    Log.i("QfqGuideDownload_d", "已经安装");
                    continue;
                }
                Log.i("QfqGuideDownload_d", "尚未安装");
                if (needDownload) {
                    if (!isApkDownloaded(context, guideInfo.getPackageName())) {
                        Log.i("QfqGuideDownload_d", "apk尚未下载");
                        return guideInfo;
                    }
                    Log.i("QfqGuideDownload_d", "apk已经下载");
                } else {
                    //仅用于过滤外显
                    if (isApkDownloaded(context, guideInfo.getPackageName())) {
                        return guideInfo;
                    }
                }
            }
        }
        return null;
    }

    public final boolean isGuideEnabled() {
        // True only when the config, template and download section exist, adTurn is above zero and
        // the download switch is on. The && chain short-circuits, so later getters run only after
        // the earlier null checks pass.
        return AdSdkManager.getInstance()
                .getAdConfig() != null && AdSdkManager.getInstance()
                .getAdConfig()
                .getTemplate() != null
                && AdSdkManager.getInstance()
                .getAdConfig()
                .getTemplate()
                .getDownload() != null
                && AdSdkManager.getInstance()
                .getAdConfig().getAdTurn() > 0 && AdSdkManager.getInstance()
                .getAdConfig()
                .getTemplate()
                .getDownload()
                .isOnoff();
    }

    public final boolean isApkDownloaded(Context context, String packageName) {
        // For package com.example.app this checks com.example.app.apk in the app-specific external
        // Downloads directory. AppUtils judges whether the file is valid, rather than just whether
        // it exists.
        File downloadedFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                packageName + ".apk");
        return AppUtils.isApkFileValid(downloadedFile.getAbsolutePath());
    }

    /**
     * Static entry used by the delayed thread; it only forwards to runGuideDownload on the given
     * manager.
     */
    public static void guideToDownloadAction(GuideDownloadManager guideDownloadManager, Context context) {
        guideDownloadManager.runGuideDownload(context);
    }
}
