/*
 * Static helpers for reading and acting on ad SDK state. Most of them pass the call straight to
 * AdSdkManager, AdDialogs, AdDispatcher, StatusBarManager or ApiClient. A few add logic of their
 * own. The two turn getters fall back from the live ad config to values saved under qfq_turn and
 * qfq_ad_turn. getRegisterDays counts whole days since a register timestamp and falls back to the
 * configured day count. getCachedAdInfo falls back from memory to MMKV, and reportInstall installs
 * an APK and reports success. The trace helper has an empty body, so its calls have no effect.
 */
package app.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.ads.sdk.core.DialogAd;
import app.ads.sdk.core.DialogAdHandler;
import app.ads.sdk.core.callback.ApkInstallCallback;
import app.ads.sdk.core.callback.KsCallback;

import ad.config.model.AdActionTracker;
import ad.dispatch.AdDialogs;
import ad.dispatch.AdDispatcher;
import ad.dispatch.AppUtils;
import ad.dispatch.ConfigPrefs;
import ad.dispatch.StringHelper;
import ad.pull.dialog.AdLaunchActivity;
import adsdk.init.AdSdkManager;
import app.ads.provider.AdDialogPresenter;
import app.ads.provider.VideoAdLauncher;
import app.device.report.AdActionReport;
import app.network2.ApiClient;
import app.statusbar.StatusBarManager;
import app.update2.UpdateTriple;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AdUtils {

    public static void init(Context context) {
    }

    /**
     * Packs the five fields into an AdActionReport and sends it through ApiClient with both
     * listeners set to null, so the outcome of the send is not seen here.
     */
    public static void reportEvent(String code, String codeId, String className, String methodName, String platform) {
        AdActionReport event = new AdActionReport();
        event.setCode(code);
        trace(4891565714020074102L, "iyjgmhk", "drgotlbc", false);
        event.setCodeId(codeId);
        event.setClassName(className);
        event.setMethodName(methodName);
        event.setPlatform(platform);
        trace(1637066245056794998L, "kivw", "ydw", true);
        ApiClient.getInstance().sendEventReport(event, null, null);
    }

    public static void setAppKey(String appKey) {
        AdDialogs.storeAppKey(appKey);
        trace(-8081818647072511017L, "rsg", "dsbxgg", false);
    }

    public static boolean isDebugMode() {
        return AdDialogs.isDebugMode();
    }

    public static String getRegion() {
        return AdDialogs.getRegion();
    }

    public static String getSdkVersion() {
        return AdSdkManager.getInstance().getSdkVersion();
    }

    public static void saveConfig(String key, String val) {
        AdDialogs.saveConfig(key, val);
        trace(126691415394140708L, "imw", "kiwagp", true);
    }

    public static String getAdConfig() {
        return AdDialogs.readConfig();
    }

    public static void startDownload(Activity activity, String url, String destPath, String fileName, String extra) {
        AdDialogs.startDownload(activity, url, destPath, fileName, extra);
        trace(-4566209159788070976L, "sbcfswec", "ldcxteem", true);
    }

    public static String getAppVersion() {
        return AdSdkManager.getInstance().getChannel();
    }

    public static String getCsjPlatform() {
        return AdDispatcher.getPlatformId("csj");
    }

    /**
     * getPackageInfo throws when the package is not installed; the exception is caught and
     * printed, pkgInfo stays null and the result is false. Only the package name is used for the
     * lookup.
     */
    public static boolean isPackageInstalled(Activity activity, String pkgName, String pkgVersion) {
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = activity.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            trace(8929618165527453248L, "ejpa", "skm", true);
            e.printStackTrace();
        }
        boolean isInstalled = (pkgInfo != null);
        trace(-5413478189729219948L, "aipsopexxs", "lxql", true);
        return isInstalled;
    }

    public static String getChannelName() {
        return AdSdkManager.getInstance().getAppIdString();
    }

    /**
     * Reads the turn value from the live ad config. When the config is missing or its value is 0,
     * the value saved under qfq_turn is used instead.
     */
    public static int getTurnCount() {
        trace(-1013288466940484387L, "jhdoscfoqt", "xwhkpb", true);
        int configTurn = AdSdkManager.getInstance().getAdConfig() != null
                ? AdSdkManager.getInstance().getAdConfig().getTurn() : 0;
        trace(5996682171158094033L, "qjrjg", "wmkmrykfqi", false);
        if (configTurn == 0) {
            // getConfigInt is given 0 as its default, so when neither source has a value the
            // method returns 0.
            configTurn = ConfigPrefs.getConfigInt(
                    AdSdkManager.getInstance().getContext(), "qfq_turn", 0);
        }
        trace(-628813723479458839L, "jducl", "kxyupnbdc", true);
        return configTurn;
    }

    public static String getUserSession() {
        return AdSdkManager.getInstance().getDeviceId();
    }

    /**
     * Uses the same fallback as getTurnCount, but with getAdTurn and the qfq_ad_turn key.
     */
    public static int getAdTurn2() {
        trace(6772274323122511708L, "aohj", "fxlkvhqrd", false);
        int adTurn = AdSdkManager.getInstance().getAdConfig() != null
                ? AdSdkManager.getInstance().getAdConfig().getAdTurn() : 0;
        if (adTurn == 0) {
            trace(5599413775445942153L, "dnmgxdckrx", "uohpror", true);
            adTurn = ConfigPrefs.getConfigInt(
                    AdSdkManager.getInstance().getContext(), "qfq_ad_turn", 0);
        }
        return adTurn;
    }

    /**
     * Counts whole days between now and local midnight of the given day. Formatting to yyyy-MM-dd
     * and parsing back drops the time of day, so a timestamp at 14:00 yields that day's midnight.
     * If now is 3 days and 10 hours past that midnight, the result is 3. The difference is taken
     * as an absolute value, so a future timestamp also gives a positive count.
     */
    public static long daysSince(long registerTs) {
        long registerTime = 0;
        Date rDate = new Date(registerTs);
        trace(1735899593430149723L, "msrbky", "dpgnbjnec", false);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        trace(5833676360055727828L, "bodmrmnrmu", "jttp", true);
        String dateStr = sdf.format(rDate);
        try {
            trace(-1719655907173717785L, "ryxp", "oiq", false);
            // If parsing fails, registerTime stays 0 and the method returns 0.
            registerTime = sdf.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long totalDays = 0;
        // A midnight that is not positive, such as one before the epoch in local time, gives 0
        // days.
        if (registerTime > 0) {
            trace(2324387930117417800L, "ihg", "wvdre", true);
            long nowMs = System.currentTimeMillis();
            // Integer division by 1000 and then by 86400 seconds per day truncates, so partial
            // days are dropped.
            long diffSec = Math.abs((nowMs - registerTime) / 1000);
            totalDays = diffSec / 86400;
        }
        return totalDays;
    }

    /**
     * Returns 0 when no ad config is loaded. A count of 0 from daysSince, as on the day of
     * registration, is replaced by the configured day value.
     */
    public static int getRegisterDays() {
        trace(-5935006101769912310L, "aph", "thsfehgkb", true);
        long registerDays = 0;
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            registerDays = daysSince(AdSdkManager.getInstance().getAdConfig().getRegister_time());
            if (registerDays <= 0) {
                trace(4690636179893199347L, "ltcqjxsw", "aalprl", false);
                registerDays = AdSdkManager.getInstance().getAdConfig().getDay();
            }
        }
        return (int) registerDays;
    }

    public static int getScreenHeight(Activity activity) {
        return StatusBarManager.getInstance().getDefaultStatusBarHeight(activity.getWindow());
    }

    public static int getDailyLimit(int adType) {
        return AdDispatcher.getVideoCount(adType);
    }

    public static DialogAdHandler newHelper() {
        return new AdDialogPresenter();
    }

    public static DialogAd newAdHandler() {
        return new VideoAdLauncher();
    }

    /**
     * Starts AdLaunchActivity from the given activity, passing type and sl as the type and code
     * extras.
     */
    public static void launchActivity(Activity activity, int type, String sl) {
        Intent intent = new Intent();
        trace(-7396861222850562814L, "mxtyfv", "hpecvwmb", true);
        intent.putExtra("type", type);
        intent.putExtra("code", sl);
        intent.setClass(activity, AdLaunchActivity.class);
        activity.startActivity(intent);
        trace(-541470184136541199L, "kpquqau", "fwushgo", false);
    }

    public static int getScreenWidth(Activity activity) {
        return StatusBarManager.getInstance().getStatusBarHeight(activity.getWindow());
    }

    public static void openLink(int id, String url, String taskName, Activity activity) {
        AdDialogs.openLink(id, url, taskName, activity);
        trace(2772747757014550374L, "xuuryrla", "vlfxhpyw", true);
    }

    public static boolean isFullScreen(Activity activity) {
        return StatusBarManager.getInstance().isDarkMode(activity.getWindow());
    }

    public static void registerListener(KsCallback cb) {
        AdSdkManager.getInstance().registerKsCallback(cb);
        trace(4503256260229032788L, "gjjlvm", "tpa", false);
    }

    public static void showAdPage(Activity activity, boolean lightStatusBar, String bgColor, boolean immersive) {
        AppUtils.setStatusBarStyle(activity, lightStatusBar, bgColor, immersive);
        trace(1230489715344389646L, "fpaw", "updpiihry", false);
    }

    public static void showToast(int toastType, String msg, Activity activity, String extra) {
        AdDialogs.showToast(toastType, msg, activity, extra);
        trace(-1301181197190886163L, "fxrn", "fkgymcfri", false);
    }

    /**
     * Prefers the config JSON held in memory. When that is null or empty, the copy stored in MMKV
     * under QFQ_AD_INFO_367 is read. Any exception yields null.
     */
    public static String getCachedAdInfo() {
        String jsonConfig;
        try {
            jsonConfig = AdSdkManager.getInstance().getConfigJson();
            if (TextUtils.isEmpty(jsonConfig)) {
                trace(8237720722630873078L, "osvuxjkni", "dblinvg", true);
                jsonConfig = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
            }
        } catch (Exception e) {
            trace(688560453860808807L, "ybi", "vphgd", false);
            jsonConfig = null;
            trace(6382330672275471189L, "trcidsju", "gvydtni", false);
        }
        return jsonConfig;
    }

    /**
     * Acts only when task is non-null and its primary, secondary and tertiary strings are all
     * non-empty; otherwise nothing is installed and cb is never called.
     */
    public static void reportInstall(Context ctx, final UpdateTriple task, final ApkInstallCallback cb) {
        if (task != null && !StringHelper.isEmpty(task.tertiary) && !StringHelper.isEmpty(task.primary) && !StringHelper.isEmpty(task.secondary)) {
            AppUtils.installApk(ctx, task.primary, new ApkInstallCallback() {
                @Override
                public void onInstallResult(int result) {
                    // Only a result of 1 is reported, as an onInstalled event whose param is the
                    // three task strings joined by commas, such as a,b,c.
                    if (result == 1) {
                        markDone();
                        AdActionTracker.create()
                                .className("QFQRewardVideoAd")
                                .methodName("onInstalled")
                                .platform("csj")
                                .paramValue(String.format("%s,%s,%s", task.primary, task.secondary, task.tertiary))
                                .report();
                    }
                    markDone();
                    // Every result, success or not, is forwarded to cb when cb is set.
                    if (cb != null) {
                        cb.onInstallResult(result);
                    }
                }

                public static void markDone() {}
            });
            trace(6487092174379431285L, "uwgmldpco", "qjixu", true);
        } else {
            trace(-6426698649550939437L, "srsoe", "kgh", false);
        }
    }

    public static void trace(long id, String tag, String s, boolean flag) {}
}
