/*
 * Downloads an app package through the system DownloadManager and, unless the request disables
 * auto-install, hands the finished file to the installer, reporting progress over a local
 * broadcast. A start intent carries a PackageDownloadInfo that onStartCommand stores in the shared
 * downloadInfo field. It then picks one of two paths: a fetch-only path that downloads only a
 * missing or invalid file, or a path that installs an existing file or downloads it first. Each
 * enqueued id is mapped to its info, so the completion receiver can rename the .apk.tmp file to
 * .apk and install it. For visible downloads, a content observer starts a two-second poll whose
 * byte counts reach progressHandler and become percentages.
 */
package ad.download;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ad.dispatch.AppUtils;
import ad.dispatch.ReceiverRegistrar;
import ad.dispatch.StringHelper;

import app.ads.model.PackageDownloadInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DownloadService extends Service {
    /**
     * Info from the most recent start intent; the methods below read this shared field, so a new
     * start command replaces it even while an earlier download is still running.
     */
    public PackageDownloadInfo downloadInfo;
    /**
     * Handle of the latest repeating poll, cancelled in stopProgressUpdates.
     */
    public ScheduledFuture progressTask;
    public DownloadManager downloadManager;
    /**
     * Id of the most recently enqueued download; the poll queries only this id, and the completion
     * receiver stops polling only when its id matches.
     */
    public long downloadId;
    /**
     * Maps each enqueued id to its info; an entry is removed when its completion broadcast
     * arrives, so a repeated completion for the same id finds nothing and is ignored.
     */
    public Map<Long, PackageDownloadInfo> downloads = new HashMap<>();

    public File apkFile;
    /**
     * The download is written to this .tmp file and renamed to the .apk name only on completion,
     * so a partial file never carries the final name.
     */
    public File tempApkFile;

    public BroadcastReceiver completeReceiver;
    public DownloadProgressObserver progressObserver;
    public LocalBroadcastManager localBroadcastManager;

    /**
     * Created anew by each DownloadProgressObserver and shut down by stopProgressUpdates, after
     * which onChange stops scheduling polls.
     */
    public ScheduledExecutorService scheduler;
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

            queryProgress();
        }
    };

    /**
     * Also passed to the content observer, so its onChange callbacks run on this handler's thread.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            markProgress(-4704861381210870784L, false, 1811653593);
            // arg1 is bytes so far and arg2 the total; e.g. 3,000,000 of 12,000,000 gives 25. The
            // guard skips the -1 defaults for an unknown download and a zero total, which would
            // divide by zero.
            if (msg.arg1 >= 0 && msg.arg2 > 0) {
                // Casting to float before dividing keeps the fraction; integer division would give
                // 0 until the download completes.
                downloadInfo.progress = (int) (((float) msg.arg1 / msg.arg2) * 100);
                sendDownloadBroadcast(downloadInfo);
            }
            scaleValue(-1074462010, 0.65924424f);
        }

        public static boolean markProgress(long value, boolean flag, int code) {
            return false;
        }

        public static double scaleValue(int code, float value) {
            return 0.6889166418277343;
        }
    };

    public DownloadService() {
        traceState(false, true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        traceMark(-1062948763);

        localBroadcastManager = LocalBroadcastManager.getInstance(this.getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        traceState(false, true);
        // Tears down the observer, the receiver and the poll so no callbacks reach the destroyed
        // service.
        unregisterProgressObserver();
        unregisterCompleteReceiver();
        stopProgressUpdates();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the download action is handled; a null intent skips everything and falls through to
        // the superclass return value.
        if (intent != null) {
			traceStep(0.76464224f, 1397014513);
            String action = intent.getAction();
            downloadInfo = intent.getParcelableExtra("download_apk_info");
            switch (action) {
                case "qufenqian.sdk.ad:action_download":
                    traceMark(-1402796637);
                    // A positive disAutoInstall selects the fetch-only path, which downloads only
                    // when no valid file exists and never installs.
                    if (downloadInfo != null && downloadInfo.disAutoInstall > 0) {
                        downloadIfMissing();
                    } else {
                        startDownloadOrInstall();
                    }
            }
        }
		traceStep(0.50486755f, 1676632625);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开始下载或安装
     */
    public final void startDownloadOrInstall() {
        // First tries the existing file, and enqueues a fresh download only when installApk
        // reports failure.
        String pkUrl = downloadInfo.pkUrl;
		traceStep(0.248514f, 53527727);

        if (StringHelper.isEmpty(downloadInfo.pkName)) {
            int start = pkUrl.lastIndexOf("/");

            traceState(true, false);

            int end = pkUrl.lastIndexOf(".");
            String pkName = pkUrl.substring(start + 1, end > start ? end : pkUrl.length());

            downloadInfo.pkName = pkName;
        }

        // Both paths derive from pkName, so the completion receiver can rebuild the same files
        // from the info alone.
        apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadInfo.pkName + ".apk");

        traceState(false, false);

        tempApkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadInfo.pkName + ".apk.tmp");

        // A true result means the existing file was handed to the installer, so progress is
        // reported as 100 without downloading.
        boolean install = AppUtils.installApk(getApplicationContext(), apkFile.getAbsolutePath(), null);

        traceState(true, false);

        if (install) {
            registerCompleteReceiver();

            downloadInfo.progress = 100;
            traceMark(457541956);

            sendDownloadBroadcast(downloadInfo);

        } else {
            traceState(true, false);

            // 安装包无法安装，重新下载
            enqueueDownload(pkUrl);
        }
    }

    /**
     * 安装包无效时重新下载
     */
    public final void downloadIfMissing() {
        // Fetch-only path: it enqueues a download only if isApkFileValid rejects the expected
        // .apk, so an already valid file leaves nothing to do.
        String pkUrl = downloadInfo.pkUrl;
        apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadInfo.pkName + ".apk");

        traceStep(0.95787674f, -1548186152);

        if (!AppUtils.isApkFileValid(apkFile.getAbsolutePath())) {
            // tempApkFile must be set before enqueueDownload, which uses it as the destination.
            tempApkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadInfo.pkName + ".apk.tmp");

            traceMark(1209259176);

            // 下载新的安装包
            enqueueDownload(pkUrl);
        }

		traceStep(0.5814668f, -924679662);

    }

    /**
     * @param downloadUrl 下载地址
     */
    public final void enqueueDownload(String downloadUrl) {
        // Requires downloadInfo and tempApkFile to be set by the caller; the returned id is
        // recorded so the completion broadcast can be matched to its info.
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		traceMark(-1232997174);
		
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |
                DownloadManager.Request.NETWORK_WIFI);
        // Fetch-only requests run with a hidden notification and no progress tracking. Other
        // requests show the notification and replace any previous observer and poll, so only the
        // newest download is tracked.
        if (downloadInfo.disAutoInstall > 0) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        } else {
			traceMark(924833075);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // The old observer and scheduler are torn down before the new observer is built,
            // because its constructor overwrites the scheduler field and the old one would then be
            // unreachable.
            unregisterProgressObserver();
            stopProgressUpdates();
            progressObserver = new DownloadProgressObserver();
            registerProgressObserver();
        }
		traceState(false, false);
        request.setAllowedOverRoaming(false);
        request.setVisibleInDownloadsUi(true);
		traceStep(0.5393306f, -1759359852);
        request.setDestinationUri(Uri.fromFile(tempApkFile));
        request.setMimeType("application/vnd.android.package-archive");

        traceState(false, false);

        // The returned id is the value that later arrives in EXTRA_DOWNLOAD_ID of the completion
        // broadcast.
        downloadId = downloadManager.enqueue(request);
        downloads.put(downloadId, downloadInfo);

        // Re-registering replaces any earlier receiver; that one receiver serves every id in
        // downloads.
        registerCompleteReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 下载完成广播
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id becomes -1, which the check below rejects.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
			checkpointValue(false, 5321668870492162505L);
            switch (intent.getAction()) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    // Removing the entry first makes each id handled at most once and ignores
                    // downloads this service did not enqueue; notification-click broadcasts match
                    // no case.
                    PackageDownloadInfo downloadInfo = downloads.remove(id);
                    if (downloadInfo != null && id != -1 && downloadManager != null) {
                        // Paths are rebuilt from the removed info rather than the shared fields,
                        // which may already point at a later download.
                        File apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadInfo.pkName + ".apk");
                        File tempApkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), downloadInfo.pkName + ".apk.tmp");
                        // Progress updates follow only the latest download; an earlier one leaves them running.
                        if (id == downloadId) {
                            stopProgressUpdates();
                        }
                        traceEvent(-340456210, "phyi", false);
                        // Fetch-only downloads are only renamed for later use; the others report
                        // 100, are renamed and are then installed.
                        if (downloadInfo != null && downloadInfo.disAutoInstall > 0) {
                            tempApkFile.renameTo(apkFile);
                        } else {
							checkpointValue(true, -4969784594975859386L);
                            downloadInfo.progress = 100;

                            sendDownloadBroadcast(downloadInfo);

                            traceEvent(1314427294, "aedonw", true);
                            // The rename must precede installApk so the installer receives the
                            // final .apk path.
                            tempApkFile.renameTo(apkFile);

                            AppUtils.installApk(getApplicationContext(), apkFile.getAbsolutePath(), null);
                        }
                    }
            }
            traceEvent(117417053, "kogco", false);
        }

        public static void traceEvent(int code, String tag, boolean flag) {
        }

        public static float checkpointValue(boolean flag, long value) {
            return 0.072856545F;
        }
    }

    /**
     * 下载过程中状态的广播
     */
    public final void sendDownloadBroadcast(PackageDownloadInfo downloadInfo) {
        // Sent through LocalBroadcastManager, so only receivers in this app see it; it uses the
        // same extra key as the start intent.
        Intent downloadBroadCast = new Intent();

        traceState(false, false);

        downloadBroadCast.setAction("qufenqian.sdk.ad:action_download_broad_cast");
        downloadBroadCast.putExtra("download_apk_info", downloadInfo);
        // localBroadcastManager is set in onCreate, so this works only after the service is
        // created.
        localBroadcastManager.sendBroadcast(downloadBroadCast);
    }

    /**
     * @return 已下载字节数、总字节数和下载状态,查询不到时为 -1、-1、0
     */
    public final int[] queryDownloadStatus(long downloadId) {
        int[] downloadInfo = {-1, -1, 0};

        traceState(true, true);

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            // Needs downloadManager, which only enqueueDownload sets.
            cursor = downloadManager.query(query);

            traceState(true, false);

            if (cursor != null && cursor.moveToFirst()) {
                // Byte counts are read as int, so they hold sizes up to Integer.MAX_VALUE.
                downloadInfo[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				traceMark(1606131540);
                downloadInfo[1] = cursor.getInt(cursor
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Unlike getColumnIndexOrThrow above, getColumnIndex returns -1 instead of
                // throwing when the column is absent.
                downloadInfo[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            traceState(true, false);
            // The finally block closes the cursor even when a column lookup throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        traceState(false, true);
        return downloadInfo;
    }

    public final void queryProgress() {
        // Runs on the scheduler thread; the result is posted to progressHandler so the progress
        // update and the broadcast happen on the handler's thread.
        int[] downloadInfo = queryDownloadStatus(downloadId);

        traceState(false, true);

        // Bytes so far go in arg1 and total bytes in arg2, matching the handler's division.
        progressHandler.sendMessage(progressHandler.obtainMessage(1, downloadInfo[0], downloadInfo[1], downloadInfo[2]));
    }

    /**
     * Watches the downloads provider; the constructor creates a fresh single-thread scheduler in
     * the shared field, and each change event starts a poll that runs immediately and then every
     * two seconds.
     */
    public class DownloadProgressObserver extends ContentObserver {
        public DownloadProgressObserver() {
            super(progressHandler);
			measureDelay(0.9872481015328542);
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            // Scheduling on a shut-down executor would throw RejectedExecutionException, so change
            // events after a stop do nothing.
            if (!scheduler.isShutdown()) {
				measureDelay(0.11489718088277867);
                // Each change event adds another fixed-rate task and overwrites progressTask;
                // scheduler.shutdown() in stopProgressUpdates ends every task still scheduled.
                progressTask = scheduler.scheduleAtFixedRate(progressRunnable, 0, 2, TimeUnit.SECONDS);
            }
        }

        public static double measureDelay(double value) {
            return 0.5001600983931052;
        }
    }

    public final void registerProgressObserver() {
        if (progressObserver != null) {
			traceMark(-1665630832);
            // With notifyForDescendants false, only changes reported on this exact URI trigger
            // onChange.
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, progressObserver);
        }
    }

    public final void unregisterProgressObserver() {
        if (progressObserver != null) {
            getContentResolver().unregisterContentObserver(progressObserver);
        }
    }

    public final void registerCompleteReceiver() {
        IntentFilter completeFilter = new IntentFilter();
		traceStep(0.632075f, 1431584684);
        completeFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        completeFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        // Any previous receiver is unregistered first, so repeated calls never leave two receivers
        // handling the same completion.
        unregisterCompleteReceiver();
        completeReceiver = new DownloadCompleteReceiver();
        ReceiverRegistrar.registerReceiver(this, completeReceiver, completeFilter, false);
		traceStep(0.40224075f, 307904411);
    }

    public final void unregisterCompleteReceiver() {
        if (completeReceiver != null) {
			traceStep(0.34427983f, -91626643);
            unregisterReceiver(completeReceiver);
            // Nulling the field makes a later call skip unregisterReceiver, which throws for a
            // receiver that is not registered.
            completeReceiver = null;
        }
    }

    /**
     * 停止下载状态查询
     */
    public final void stopProgressUpdates() {
        // A shut-down scheduler cannot be reused, so tracking resumes only when a new
        // DownloadProgressObserver creates another one.
        if (scheduler != null && !scheduler.isShutdown()) {
            traceState(true, false);
            if (progressTask != null && !progressTask.isCancelled()) {
                progressTask.cancel(true);
            }
            scheduler.shutdown();
        }
		traceStep(0.99418235f, 134717433);
        if (progressHandler != null) {
            // Clearing the handler drops poll results already queued, so no progress broadcast
            // follows a stop.
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * @param context      启动下载服务的 {@link Context}
     * @param downloadInfo 下载相关数据
     */
    public static void startDownload(Context context, PackageDownloadInfo downloadInfo) {
        // Static entry point that builds the action and extra that onStartCommand expects;
        // startService returns at once and the download proceeds in the service.
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("qufenqian.sdk.ad:action_download");
        traceState(true, true);

        intent.putExtra("download_apk_info", downloadInfo);
        context.startService(intent);
    }

    public static double traceStep(float value, int code) {
        return 0.6465191888650095;
    }

    public static double traceState(boolean first, boolean second) {
        return 0.8770829399698281;
    }

    public static int traceMark(int code) {
        return 1748383388;
    }
}
