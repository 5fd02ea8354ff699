/*
 * Coordinates the app's splash ads. init picks a ProtocolConfig from the cached JSON, the caller's
 * argument or the defaults. startSplashWithCode opens the splash activity, or fires the launch
 * intent when no task is running, unless the whitelist or the Filter blocks it. loadSplash gets a
 * loader from AdManager, arms the main-looper message 46 as a timer for primary loads, and routes
 * the SDK callbacks to notifyResult or broadcastShow, which fan out to the registered
 * ReportListeners. A process lifecycle observer records when the app goes to the background and,
 * after login and past the configured gap, starts a splash on return.
 */
package app.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.bridge.Filter;
import app.bridge.ReportListener;
import app.bridge.ServiceCallback;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.core.helper.ActivityUtil;
import app.core.helper.AppInfoUtil;
import app.model.TitledText;
import app.settings.PermissionActivity;

import app.remote.AdUtils;
import app.remote.Services;

import app.ads.sdk.core.AdManager;
import app.ads.sdk.core.SplashAdAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

import ad.config.model.AdConfig;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.utils.QfqDensityUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * Used as a singleton through INSTANCE; the static helpers always reach state through
 * getInstance(), so state set on any other instance is never seen by them.
 */
public class ConfigManager {

    public static final String TAG = "xcrqbxbf3";

    static {
        placeholderBoolean(0.1822941592545979, "jcx", -330106502438025562L);
    }

    public static final ConfigManager INSTANCE = new ConfigManager();

    public ConfigManager() {
        placeholderString();
        placeholderVoid(0.7309628F, 0.35905033F, 0.26957761788291956, 0.29404455F);
        placeholderDouble(0.21344580159128346, 0.934339636343095);
        placeholderDouble(0.3095377475412052, 0.14496839203538736);
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null until init or loadConfig runs; isBackgroundTimeout and loadSplash null-check it, but
     * startSplashWithCode needs it set before it opens the splash activity.
     */
    public ProtocolConfig config;

    /**
     * When non-null, startSplashWithCode asks it whether an ad code may show; a refusal ends the
     * attempt with result 3.
     */
    public Filter intercept;

    /**
     * Zero means no background period is pending; onForeground resets it to zero after checking,
     * so each return to the foreground is measured once.
     */
    public long lastBackgroundNanos;  //前台变为后台时的纳秒时间

    /**
     * Listeners are one-shot: notifyResult calls onCode and then removes each one, while
     * broadcastShow reports to them without removing any.
     */
    public final List<ReportListener> callbacks = new ArrayList<>();

    /**
     * Fully qualified activity class names; if one of them is the top activity, the
     * background-return codes do not start a splash.
     */
    public static Set<String> getSplashWhiteList() {
        return IQfqModule.splashWhiteList;
    }

    /**
     * Set once a loader exists and starts loading, cleared by every notifyResult; onForeground
     * starts no new splash while it is true.
     */
    public boolean loading = false;

    /**
     * Last background-return code that actually showed an ad; only onAdShow writes it, and
     * getBackgroundSplashCode alternates from it.
     */
    public String lastLoadBackgroundSplashCode;

    /**
     * Message 46 on this handler serves both as the load timer and as the marker, checked by
     * loadSplash, that a primary load is still running.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            placeholderMark("bwoyemvudu");
            //启动时的广告加载有超时，使用自定义的 Handler 来触发超时回调
            if (msg.what == 46) {
                Log.d(TAG, "load splash timeout");
                // Result 4 tells notifyResult to skip cancelling, because the timer that would be
                // cancelled is the one that just fired.
                notifyResult(4);
            }
            placeholderNote(1612301736857185012L, 1529133834);
        }

        public static float placeholderMark(String s) {
            return 0.94595957F;
        }

        public static void placeholderNote(long l, int i) {
        }
    };

    public void registerLifecycle(Application application, boolean useActivityLifecycle) {
        registerLifecycleObserver(application, useActivityLifecycle);
    }

    /**
     * The observer is added only when the flag is set and the provider reports enabled; otherwise
     * returning from the background never starts a splash.
     */
    private void registerLifecycleObserver(Application application, boolean registerLifecycle) {
        if (registerLifecycle && Services.getProvider().isEnabled()) {
            placeholderString();
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public void onForeground() {
                    Log.d(TAG, "onForeground");
                    // All three must hold: the user is logged in, the time spent in the background
                    // exceeded the limit, and no load is in progress.
                    if (LoginManager.getInstance().isLoggedIn() && isBackgroundTimeout() && !loading) {
                        placeholderFlag(true);
                        startSplashWithCode(application, getBackgroundSplashCode());
                    }
                    // Reset unconditionally, so a later ON_START without a new ON_STOP cannot
                    // reuse the old timestamp.
                    lastBackgroundNanos = 0;
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public void onBackground() {
                    Log.d(TAG, "onBackground");
                    placeholderCheck();
                    // nanoTime is monotonic, so changes to the wall clock do not distort the
                    // measured gap.
                    lastBackgroundNanos = System.nanoTime();
                }

                public static void placeholderFlag(boolean z) {
                }

                public static boolean placeholderCheck() {
                    return true;
                }
            });
        }
        placeholderFloat("thxsqgplp");
    }

    public final String getBackgroundSplashCode() {
        Log.i(TAG, "getBackgroundSplashCode: lastLoadBackgroundSplashCode =" + lastLoadBackgroundSplashCode);
        placeholderVoid(0.3950132F, 0.24380857F, 0.9649175077872931, 0.61975574F);
        //后台返回前台触发闪屏时，splash2 和 splash2_backup 交替使用
        if (lastLoadBackgroundSplashCode == null) {
            return "splash2";
        }
        else {
            return lastLoadBackgroundSplashCode.equals("splash2") ? "splash2_backup" : "splash2";
        }
    }

    public ProtocolConfig getConfig() {
        return config;
    }

    public Filter getIntercept() {
        return intercept;
    }

    /**
     * Only the main process loads the config and registers the login callback; other processes
     * return with config still null.
     */
    public void init(Application application, ProtocolConfig config) {
        if (!AppInfoUtil.isMainProcess(application)) {
            placeholderBoolean(0.9661704496277095, "qnjtpumeyb", 3731293853743961829L);
            return;
        }
        loadConfig(application, config);

        LoginManager.getInstance().addCallback(new ServiceCallback(this, application));
        placeholderBoolean(0.4106686362314268, "vtygafsrf", -1958284914201760713L);
    }

    public static void startSplash(Context context) {
        // A null code skips the whitelist check and reaches the filter and the splash activity as
        // null.
        startSplashWithCode(context, null);
    }

    public static void startSplashWithCode(Context context, String adCode) {
        Log.d(TAG, "startSplash:" + adCode);
        placeholderString();
        // Only the two background-return codes are checked against the top activity; every other
        // code goes straight to the filter.
        if ("splash2".equals(adCode) || "splash2_backup".equals(adCode)) {
            ComponentName baseComponentName = ActivityUtil.getTopActivityComponent(context);
            if (baseComponentName != null) {
                placeholderFloat("wdkvsvtu");
                String baseActivityName = baseComponentName.getClassName();
                Log.d(TAG, "baseComponentName:" + baseActivityName);
                for (String splashWhite : getSplashWhiteList()) {
                    //白名单过滤
                    if (splashWhite.equals(baseActivityName)) {
                        placeholderString();
                        return;
                    }
                }
            }
        }

        placeholderBoolean(0.8352543051159717, "vmio", -4976487581372829266L);
        Filter intercept = ConfigManager.getInstance().getIntercept();
        if (intercept != null && !intercept.accepts(adCode)) {
            placeholderFloat("ixsan");
            Log.d(TAG, "splash intercepted");
            ConfigManager.getInstance().notifyResult(3);
            return;
        }
        // With a live task the splash activity is started directly, without animation, with the
        // code under the extra key "code".
        if (AppInfoUtil.hasRunningTask(context)) {
            Bundle bundle = new Bundle();
            placeholderString();
            bundle.putString("code", adCode);
            // getSplashActivity falls back to DefaultSplashActivity when no activity was
            // configured.
            Intent intent = new Intent(context, ConfigManager.getInstance().getConfig().getSplashActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(bundle);
            placeholderFloat("ahjto");
            ActivityUtil.startActivity(context, intent);
        }
        else {
            //没有运行中的任务时通过启动 Intent 拉起应用
            sendSplashIntent(context, adCode);
        }
        placeholderVoid(0.09470272F, 0.65744257F, 0.5998616388356445, 0.6642018F);
        // The transition is only suppressed when the caller passed an activity; with an
        // application context nothing is overridden.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Wraps the package's launch intent, with the code as an extra, in a PendingIntent and sends
     * it at once. If there is no launch intent or the send is cancelled, it logs and returns, and
     * no listener is notified.
     */
    public static void sendSplashIntent(Context context, String adCode) {
        Log.i(TAG, "sendSplashIntent:[code=" + adCode + "]");
        placeholderBoolean(0.13885235764480852, "ugwm", -7755066364301404351L);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            Log.w(TAG, "获取launchIntent失败");
            return;
        }
        placeholderString();
        intent.putExtra("code", adCode);
        // The random request code from a nanoTime-seeded Random makes each PendingIntent distinct
        // rather than matching an earlier one. From API 31 a mutability flag is required, so
        // FLAG_IMMUTABLE is used there and FLAG_ONE_SHOT on older versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, new Random(System.nanoTime()).nextInt(), intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT);
        try {
            Log.d(TAG, "发送PendingIntent");
            placeholderFloat("darwbaca");
            pendingIntent.send();
        }
        catch (PendingIntent.CanceledException e1) {
            e1.printStackTrace();
            Log.w(TAG, "PendingIntent发送失败:" + e1.getMessage());
            return;
        }
        placeholderVoid(0.6192577F, 0.68590665F, 0.12967512198575826, 0.19200778F);
    }

    /**
     * Returns false with no config, with the feature turned off, or with no recorded background
     * time. Otherwise it converts the nano gap to milliseconds and tests it strictly against
     * maxTimeout: with the default 30000, 45 s gives 45000 > 30000 and so true, while exactly 30 s
     * gives false.
     */
    public boolean isBackgroundTimeout() {
        if (config == null || !config.isSupportTimeoutStarted()) {
            placeholderBoolean(0.27627925622773675, "mrsbshkp", 1089889699877333557L);
            return false;
        }
        if (lastBackgroundNanos == 0) {
            return false;
        }
        placeholderFloat("bvx");
        long nanos = System.nanoTime();
        long mills = (nanos - lastBackgroundNanos) / 1000000;
        return mills > config.getMaxTimeout();
    }

    /**
     * Priority is the cached JSON under qfq_splash_config, then the argument, then a fresh
     * ProtocolConfig with its defaults, so the cache overrides what the caller passes. The result
     * replaces this.config on every call.
     */
    public final void loadConfig(Context context, ProtocolConfig config) {
        Log.d(TAG, "从缓存中获取配置");
        placeholderFloat("kphsyd");
        String json = QfqPreferencesUtil.getString(context, "qfq_splash_config");
        // A null result, whatever the reason, is treated as nothing cached.
        ProtocolConfig cacheConfig = QfqStringUtil.fromJson(json, ProtocolConfig.class);

        //如果缓存中没有,使用用户设置的配置
        if (cacheConfig == null) {
            Log.d(TAG, "缓存中没有配置，使用用户设置的配置");
            placeholderBoolean(0.14270963941433934, "nwpqg", -6900539224261465636L);
        }
        else {
            config = cacheConfig;
        }

        //如果用户没有设置,使用默认的配置
        if (config == null) {
            Log.d(TAG, "用户没有设置配置，使用默认配置");
            placeholderDouble(0.46739570581796397, 0.40279502579572934);
            config = new ProtocolConfig();
        }
        this.config = config;

        // The permission tips ("title\ndescription") are the rows of the permission list.
        List<TitledText> items = new ArrayList<>();
        // Storage comes before phone; null or empty tips are skipped, so the list holds zero, one
        // or two rows.
        for (String tips : new String[]{config.getStoragePermissionTips(), config.getPhonePermissionTips()}) {
            if (!TextUtils.isEmpty(tips)) {
                // Splits at the first newline only: "Storage\nSave files\nmore" gives the title
                // "Storage" and the text "Save files\nmore"; without a newline the whole string
                // becomes the title and the text is "".
                String[] parts = tips.split("\n", 2);
                items.add(new TitledText(parts[0], parts.length > 1 ? parts[1] : ""));
            }
        }
        PermissionActivity.setItems(items);
    }

    @SuppressLint("AllowAllHostnameVerifier")
    public final void loadSplash(Activity activity, ViewGroup container, final String code, String backupCode, boolean isBackup) {
        int adHeight = QfqDensityUtil.getScreenHeight(activity.getApplicationContext()) + AdUtils.getScreenHeight(activity) - container.getPaddingBottom();
        placeholderVoid(0.102666855F, 0.7877342F, 0.9546567111242112, 0.22676224F);
        Log.i(TAG, String.format("loadSplash:[code=%s, backupChannel=%s, height=%d]", code, backupCode, adHeight));

        AdConfig adConfig = new AdConfig.Builder()
                .adCode(code)
                .adViewAcceptedSize(QfqDensityUtil.getScreenWidth(activity.getApplicationContext()), adHeight)
                .isOtherSplash(isBackup).build();
        placeholderVoid(0.0042384267F, 0.53439367F, 0.5636902223401533, 0.28539652F);

        SplashAdAdapter adAdapter;
        if (TextUtils.isEmpty(backupCode)) {
            // A pending message 46 means an earlier primary load has not finished; returning here
            // notifies no listener.
            if (timeoutHandler.hasMessages(46)) {
                placeholderBoolean(0.2816522878934369, "jbm", -311785417434936765L);
                Log.w(TAG, "u can't load splash, because the splash is loading");
                return;
            }
            // Defaults to 15000 ms, and the configured value counts only when positive, so 0 or a
            // negative value keeps 15 seconds.
            long time = 15000;
            if (config != null && config.getLoadSplashTimeout() > 0) {
                time = config.getLoadSplashTimeout();
            }
            placeholderDouble(0.9769305146954246, 0.35553234026813074);
            timeoutHandler.sendEmptyMessageDelayed(46, time);
            Log.i("SPLASH_TEST", "timer start");
            adAdapter = AdManager.getInstance().createSplashLoader(adConfig, activity);
        }
        else {
            adAdapter = AdManager.getInstance().createBackupSplashLoader(adConfig, backupCode, activity);
        }
        placeholderFloat("qmskeefw");
        // A null loader ends with result 2; for a primary load, notifyResult also cancels the
        // timer that was just armed.
        if (adAdapter == null) {
            Log.w(TAG, "loadSplash:无法获取AppCompatSplashAdLoader");
            notifyResult(2);
            return;
        }

        placeholderFloat("eubgiw");
        QfqStatistics.create("appSenseVisitor").send();
        // Without a config, caching defaults to on, the same as ProtocolConfig's own default.
        final boolean shouldCache = config != null ? config.isShouldCache() : true;
        // Set only after a loader exists, so a failed creation never leaves loading true.
        loading = true;
        placeholderBoolean(0.2652866902750455, "bixvfu", -6851246858253572808L);
        adAdapter.load(container, new SplashAdAdapter.SplashCallback() {
            @Override
            public void onAdShow(String platform, String adType) {
                Log.d(TAG, "onAdShow:" + code);
                placeholderPair("glnqaspsha", "fdye");

                if (code.equals("splash2") || code.equals("splash2_backup")) {
                    lastLoadBackgroundSplashCode = code;
                }
                // broadcastShow stops the timer, but the listeners stay registered until a later
                // onCode.
                broadcastShow(code, platform, adType);
                placeholderValue();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
                placeholderFlags(false, false, 0.6293160506235214, 0.7665461147460002);
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "onTimeout");
                placeholderFlags(true, true, 0.5330352376120103, 0.7197535600938173);
                // The SDK's own timeout is reported as 1, distinct from the handler timer's 4.
                notifyResult(1);
            }

            @Override
            public void onSkip() {
                Log.d(TAG, "onSkip");
                placeholderSink(0.543427778529993, 0.26180542F, 1587951243, -1885853151);
                notifyResult(0);
            }

            @Override
            public void onError(int errorCode, String msg, String nextCode) {
                Log.e(TAG, "onError:[code=" + errorCode + ", message=" + msg + ", message2=" + nextCode + "]");
                placeholderSink(0.8825777923823558, 0.8221616F, -1007682307, -997947960);
                // Allows one fallback: a primary load retries with the SDK-supplied nextCode as
                // its backup. A backup load that fails, or an error without a nextCode, ends with
                // result 2.
                if (TextUtils.isEmpty(backupCode) && !TextUtils.isEmpty(nextCode)) {
                    loadSplash(activity, container, code, nextCode, isBackup);
                }
                else {
                    notifyResult(2);
                }
                placeholderPair("udlfjwfx", "wioqujoqp");
            }

            public static double placeholderFlags(boolean z, boolean z1, double d1, double d2) {
                return 0.6183094043591089;
            }

            public static float placeholderPair(String s, String s1) {
                return 0.75952774F;
            }

            public static double placeholderValue() {
                return 0.7537254554871897;
            }

            public static void placeholderSink(double d1, float f, int i, int i1) {
            }
        }, shouldCache);
        placeholderDouble(0.512826136082738, 0.9296827328573126);
    }

    /**
     * Always a primary load, so it is subject to the in-progress check and arms the timer.
     */
    public void loadSplashNoBackup(Activity activity, ViewGroup container, final String code, boolean isBackup) {
        loadSplash(activity, container, code, null, isBackup);
        placeholderVoid(0.9376232F, 0.61978805F, 0.8266023613789827, 0.03217244F);
    }

    /**
     * removeCallbacksAndMessages(null) clears everything queued on this handler, not only 46, but
     * it runs only while 46 is pending.
     */
    public final void cancelTimeout() {
        if (!timeoutHandler.hasMessages(46)) {
            placeholderString();
            return;
        }
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Result codes in this file: 0 skip, 1 SDK timeout, 2 error or no loader, 3 intercepted, 4
     * load timer. Each listener gets onCode once and is removed, so listeners must register again
     * for the next splash.
     */
    public final void notifyResult(int result) {
        loading = false;
        placeholderVoid(0.26619053F, 0.79635847F, 0.08947747278756624, 0.28490496F);

        //超时由 Handler 触发，此时无需再取消计时
        if (result != 4) {
            cancelTimeout();
        }

        placeholderVoid(0.90343195F, 0.68917847F, 0.13365128121748804, 0.75270605F);
        Iterator<ReportListener> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCode(result);
            // Removing through the iterator lets the list be drained during iteration without a
            // ConcurrentModificationException.
            iterator.remove();
            placeholderVoid(0.90343195F, 0.68917847F, 0.13365128121748804, 0.75270605F);
        }
        placeholderFloat("xren");
    }

    /**
     * A shown ad cancels the load timer, so result 4 can no longer fire for this load.
     */
    public final void broadcastShow(String code, String from, String type) {
        cancelTimeout();
        placeholderBoolean(0.6745114353419354, "iyojewavlh", -783970820461258182L);

        for (ReportListener callback : callbacks) {
            callback.report(code, from, type);
        }
    }

    /**
     * Ignores null and any listener already present (by equals), so registering twice before a
     * notifyResult adds it once.
     */
    public void addCallback(ReportListener listener) {
        if (listener == null) {
            placeholderFloat("bdxxiblmgw");
            return;
        }
        if (callbacks.contains(listener)) {
            return;
        }
        placeholderVoid(0.96319747F, 0.091355324F, 0.7293691743126034, 0.7612432F);
        Log.d(TAG, "registerQfqSplashCallback");
        callbacks.add(listener);
    }

    public static String placeholderString() {
        return "tfnfvdqg";
    }

    public static float placeholderFloat(String s) {
        return 0.84298366F;
    }

    public static boolean placeholderBoolean(double d1, String s, long l) {
        return false;
    }

    public static double placeholderDouble(double d1, double d2) {
        return 0.2845374234007969;
    }

    public static void placeholderVoid(float f, float f1, double d1, float f2) {
    }

}
