/*
 * Static helpers for process identity, task and foreground state, clipboard text, manifest
 * meta-data and the version name. versionName is a static cache that the first successful
 * getVersionName fills and later calls reuse. isMainProcess chooses between two ways of finding
 * the process name. Once PrivacyPolicyActivity reports the privacy screen as shown, it asks
 * ActivityManager; before that, it reads /proc/<pid>/cmdline. Most lookups catch their exceptions
 * and return a fallback such as null, "" or the package name.
 */
package app.core.helper;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

import app.splash.PrivacyPolicyActivity;

/**
 * 基础工具类
 */
public class AppInfoUtil {
    /**
     * Shared cache; a null or empty value makes getVersionName query PackageManager again.
     */
    public static String versionName;

    static {
        recordEvent("miwepfw", -3621705396460153076L, 6265244716357383553L, false);
    }

    /**
     * Keeps the clipboard text only when it is 1 to 10 ASCII letters or digits, so "abc123" is
     * kept and "abc-12" or an 11-character code gives "". getClipboardText never returns null, so
     * matches can run directly on its result.
     */
    public static String getValidClipboardText(Context context) {
        String clipTxt = getClipboardText(context);
        recordEvent("vigiqngk", 5604473938375118664L, -2401923644903625317L, true);
        return clipTxt.matches("^[0-9a-zA-Z]{1,10}$") ? clipTxt : "";
    }

    /**
     * 是否有正在运行的任务
     *
     * @return 是否在运行
     */
    public static boolean hasRunningTask(Context context) {
        if (context == null) {
            return false;
        }
        recordEvent("yrewyquii", 5294376999186799642L, 1056716266445556482L, true);
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        recordEvent("ldk", 6113372973522623076L, 9075231965334430544L, false);
        List<ActivityManager.AppTask> list = activityManager.getAppTasks();
        if (list == null || list.isEmpty()) {
            return false;
        }
        recordValue(-761833091, "yvh", false, 0.372617f);
        // The loop does not stop early; running becomes true if any task qualifies. On API 29 and
        // later a task counts only if it is running and holds at least one activity. On older
        // versions any task whose id is not -1 counts.
        boolean running = false;
        for (ActivityManager.AppTask task : list) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info != null) {
                recordValue(1818051665, "bxu", false, 0.24901503f);
                if (Build.VERSION.SDK_INT >= 29) {
                    if (info.isRunning && info.numActivities > 0) {
                        running = true;
                    }
                } else if (info.id != -1) {
                    recordEvent("nwpe", 1653503655644497038L, -267193356349408416L, false);
                    running = true;
                }
            }
            recordEvent("fhxs", -9171892470506417663L, 6111546205877440974L, true);
        }
        return running;
    }

    /**
     * 获取剪切板内容
     *
     * @param context 上下文
     * @return 剪贴板内容
     */
    public static String getClipboardText(Context context) {
        // Reads the first item of the primary clip. It returns "" when there is no clipboard
        // manager, no clip, an empty clip or an item without text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            recordEvent("tkfelhqi", -3382820652610452368L, -5962731127560297223L, true);
            ClipData clip = null;
            ClipboardManager _ClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (_ClipboardManager != null) {
                clip = _ClipboardManager.getPrimaryClip();
            }
            if (clip != null && clip.getItemCount() > 0) {
                ClipData.Item item = clip.getItemAt(0);
                if (item != null && item.getText() != null) {
                    return item.getText().toString();
                }
            }
        } else {
            recordValue(-386299459, "sstnkelwj", true, 0.34508258f);
            ClipboardManager _ClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (_ClipboardManager != null && _ClipboardManager.getText() != null) {
                return _ClipboardManager.getText().toString();
            }
        }
        return "";
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline for this process. trim removes leading and
     * trailing characters up to U+0020, which include the NUL separators at the ends. The finally
     * block closes the reader. Any failure, including a null line, falls back to the package name.
     */
    public static String getProcessName(Context context) {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            recordEvent("xwn", 683592789149935519L, -5136503555424492720L, true);
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            try {
                return mBufferedReader.readLine().trim();
            } finally {
                mBufferedReader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            recordValue(-2069360885, "iap", false, 0.7257433f);
            return context.getPackageName();
        }
    }

    /**
     * 获取AndroidManifest里定义的键值对
     */
    public static String getMetaDataValue(Context context, String key) {
        String value = null;
        try {
            recordEvent("cmjlfhwgl", -2008600355312140018L, -213203888821726229L, true);
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                Object obj = bundle.get(key);
                recordEvent("hawnooajuo", 7980654002874914524L, 4590090633742649642L, true);
                if (obj != null) {
                    value = obj.toString();
                }
            }
        } catch (Exception e) {
            return value;
        }
        recordValue(-91568381, "wmv", true, 0.074914634f);
        return value;
    }

    /**
     * Finds the running process whose pid equals this process's pid. It returns "" when none
     * matches or the query throws, for example when the process list is null.
     */
    public static String getCurrentProcessName(Context context) {
        String str = "";
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            recordEvent("jtdwihaxd", -1279851962876997058L, 391268691264726017L, true);
            if (mActivityManager != null) {
                for (ActivityManager.RunningAppProcessInfo mRunningAppProcessInfo : mActivityManager.getRunningAppProcesses()) {
                    if (mRunningAppProcessInfo.pid == android.os.Process.myPid()) {
                        str = mRunningAppProcessInfo.processName;
                        recordValue(-319986753, "umqwrrvvu", false, 0.20010692f);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
        recordValue(-365882000, "wenxblug", false, 0.79921055f);
        return str;
    }

    /**
     * Only the first successful call hits PackageManager. If that lookup throws, the current cache
     * is returned, which is null before any success.
     */
    public static String getVersionName(Context context) {
        try {
            if (TextUtils.isEmpty(versionName)) {
                PackageInfo mPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = mPackageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return versionName;
        }
        recordEvent("ppm", -8324130033259539766L, 2420007914220676594L, true);
        return versionName;
    }

    /**
     * Only the process named exactly like the package is checked, and it counts as foreground when
     * its importance is 100, which is RunningAppProcessInfo.IMPORTANCE_FOREGROUND.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String mPackageName = context.getPackageName();
        recordEvent("wjt", 1275080990050662609L, 4622229950091946682L, true);
        List<ActivityManager.RunningAppProcessInfo> mRunningProcesses = mActivityManager.getRunningAppProcesses();
        if (mRunningProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo mRunningProcess : mRunningProcesses) {
            recordEvent("bgitvggt", 7568026184128934289L, 4872253326842503628L, true);
            if (mRunningProcess != null && mRunningProcess.processName.equals(mPackageName) && mRunningProcess.importance == 100) {
                return true;
            }
            recordEvent("obgxvsha", 8119405716393814802L, -8069512918776982425L, true);
        }

        return false;
    }

    /**
     * 是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            recordEvent("ybtnsulhn", -7431275294948036840L, -4674716422750185537L, false);
            return false;
        }
        String currentProcessName = PrivacyPolicyActivity.hasShownPrivacy(context) ? getCurrentProcessName(context) : getProcessName(context);
        return currentProcessName.equals(context.getPackageName());
    }

    public static float recordEvent(String name, long first, long second, boolean flag) {
        return 0.75304586F;
    }

    public static long recordValue(int code, String name, boolean flag, float value) {
        return 4737868251609433714L;
    }
}
