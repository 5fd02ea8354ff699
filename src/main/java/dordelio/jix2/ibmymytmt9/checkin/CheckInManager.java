/*
 * Decides when to auto-open the newcomer reward, withdraw and check-in screens, using a check-in
 * setting fetched from the server and cached in LiveData. startAutoDialogs loads the setting, and
 * onSettingLoaded opens at most one screen or arms an elapsed-realtime alarm that later starts
 * NewcomerService. A process-wide lifecycle observer cancels both alarms when the app goes to the
 * background. When the app returns to the foreground, it opens any screen whose time has passed
 * and re-arms the others. The alarm and intent helpers use the stored activity, so openFeed must
 * run before any path that schedules or cancels an alarm.
 */
package dordelio.jix2.ibmymytmt9.checkin;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import feature.coin.logic.callback.api.ResultCallback;
import app.config2.TaskConfig;
import app.remote.Services;
import app.service.AdRouter;
import app.service.AdSdkManager;
import app.service.NetworkService;
import app.util.NetRequest;
import app.util.TimeUtils;
import app.util.ToastHelper;

import app.newcomer.service.NewcomerService;
import app.modules.newcomer.activity.CheckInActivity;
import app.modules.newcomer.activity.NewcomerRewardActivity;
import app.client.newcomer.ui.checkin.NewcomerCheckInV1Activity;
import app.modules.pub.ui.newcomer.WithdrawDialog;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class CheckInManager {
    private final String tag = CheckInManager.class.getSimpleName();
    /**
     * Eagerly created singleton, so every caller shares the alarm times, flags and cached setting
     * below.
     */
    private static CheckInManager instance = new CheckInManager();
    /**
     * Set only by openFeed; used as the Context for alarms and pending intents and as the launcher
     * in openCheckInDialog and openNewcomerDialogWithCallback.
     */
    private Activity activity;
    /**
     * Holds the last successfully parsed setting; failed or unparsable loads leave the previous
     * value in place.
     */
    private MutableLiveData<TaskConfig> settingLiveData = new MutableLiveData<>();
    /**
     * The value 2 marks the home entry (see openHomeFeed); any other value makes isNotHomeEntry
     * true.
     */
    private short entryType;    //入口类型
    private boolean newcomerDeferred;   //新人礼包延迟执行
    private boolean dialogShown;    //主界面弹窗已弹
    /**
     * For both alarm times, 0 means nothing is pending; otherwise the value is an absolute
     * SystemClock.elapsedRealtime target in milliseconds.
     */
    private long newcomerAlarmTime;
    private long checkInAlarmTime;
    /**
     * 10 * 60 * 1000 = 600,000 ms, the default delay before re-showing a screen.
     */
    private long retryIntervalMillis = 10 * 60 * 1000;
    private LifecycleObserver lifecycleObserver;

    private CheckInManager() {
    }

    public static CheckInManager getInstance() {
        return instance;
    }

    //加载签到配置
    public void loadCheckInSetting(ResultCallback callback) {
        // When the provider is disabled, the callback still runs, with null, so callers can
        // continue their flow.
        if (!Services.getProvider().isEnabled()) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        NetRequest.createAsync(AdSdkManager.getUrlProvider().getBaseUrl(), "Home/GetCheckinSetting")
                .send(new NetworkService.NetworkCallback<JSONObject>() {
                    @Override
                    public Class<JSONObject> getResponseType() {
                        return JSONObject.class;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        TaskConfig taskConfig = null;
                        if (response != null) {
                            taskConfig = QfqStringUtil.fromJson(response.toString(), TaskConfig.class);
                        }
                        if (taskConfig != null) {
                            // LiveData.setValue may only be called on the main thread, so
                            // background callbacks use postValue instead; in that case getSetting
                            // can still return the old value when the callback below runs.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                settingLiveData.setValue(taskConfig);
                            } else {
                                clearLoadingState();
                                settingLiveData.postValue(taskConfig);
                            }

                        }
                        // The callback gets the parsed config, or null when the response was null
                        // or could not be parsed.
                        if (callback != null) {
                            callback.onResult(taskConfig);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                        clearLoadingState();
                    }

                    private void clearLoadingState() {
                    }
                });
    }

    public void startAutoDialogs(Activity act, ResultCallback callback) {
        if (!Services.getProvider().isEnabled()) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        // The setting is reloaded on every call, but the observer below is registered only once
        // because of the null check.
        loadCheckInSetting(taskConfig -> onSettingLoaded(act, callback, taskConfig));
        if (lifecycleObserver != null) {
            return;
        }
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver = new LifecycleObserver() {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                Log.i(tag, "is in foreground");
                boolean show = false;
                // If the newcomer screen is due, it is opened; otherwise its alarm, cancelled in
                // onBackground, is armed again.
                if (newcomerAlarmTime > 0) {
                    if (SystemClock.elapsedRealtime() >= newcomerAlarmTime) {
                        openNewcomerDialog();
                        show = true;
                    } else {
                        setAlarm(newcomerAlarmTime, createNewcomerIntent());
                    }
                }
                if (checkInAlarmTime > 0) {
                    if (SystemClock.elapsedRealtime() >= checkInAlarmTime) {
                        // When the newcomer screen was just opened, a due check-in is dropped by
                        // clearing its time instead of stacking a second screen.
                        if (show) {
                            checkInAlarmTime = 0;
                        } else {
                            openCheckInDialog();
                        }
                    } else {
                        setAlarm(checkInAlarmTime, createCheckInIntent());
                    }
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                Log.i(tag, "is in background");
                cancelAlarm(createNewcomerIntent());
                cancelAlarm(createCheckInIntent());
            }
        });
    }

    private void onSettingLoaded(Activity act, ResultCallback callback, @Nullable TaskConfig setting) {
        if (setting != null) {
            // Priority order: newcomer reward first, then the withdraw dialog if not yet shown,
            // then check-in. Each branch runs only if its own alarm is not pending or is already
            // due.
            if (setting.isFirstStatusOn() && (newcomerAlarmTime == 0 || SystemClock.elapsedRealtime() >= newcomerAlarmTime)) {
                Log.d(tag, "自动打开新人礼弹窗");
                Intent intent = new Intent(act, NewcomerRewardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                act.startActivity(intent);
            } else if (setting.activate && !dialogShown) {
                Intent intent = new Intent(act, WithdrawDialog.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                act.startActivity(intent);
            } else if (setting.checkinIsOpen && setting.isAutoEjectWindow && (checkInAlarmTime == 0 || SystemClock.elapsedRealtime() >= checkInAlarmTime)) {
                // With remaining check-ins and no countdown, the screen opens now. With a
                // countdown, e.g. 30 seconds, the alarm is set 30 * 1000L = 30,000 ms ahead; the
                // long literal keeps the product from overflowing int.
                if (setting.checkinRemain > 0) {
                    if (setting.checkinCountdown <= 0) {
                        Log.d(tag, "自动打开签到弹窗");
                        if (isNotHomeEntry()) {
                            NewcomerCheckInV1Activity.start(act, true);
                        } else {
                            CheckInActivity.start(act, true);
                        }
                    } else {
                        Log.d(tag, String.format("%d秒后自动打开签到弹窗", setting.checkinCountdown));
                        checkInAlarmTime = SystemClock.elapsedRealtime() + setting.checkinCountdown * 1000L;
                        setAlarm(checkInAlarmTime, createCheckInIntent());
                    }
                } else {
                    // No check-ins remain today, so scheduling is handed to openCheckInInNextTime.
                    openCheckInInNextTime();
                }
            }
        }
        // The callback runs after any screen launch, with the same possibly-null setting.
        if (callback != null) {
            callback.onResult(setting);
        }
    }

    public void openFeed(Activity act, short entryType) {
        // Entry type and activity are stored before the enabled check, so later alarm calls have a
        // Context even when the feature is disabled.
        this.entryType = entryType;
        this.activity = act;
        if (!Services.getProvider().isEnabled()) {
            return;
        }
        loadCheckInSetting(taskConfig -> {
            if (taskConfig != null) {
                if (taskConfig.isFirstStatusOn()) {
                    // The remote app config's isNativefeed flag chooses between the native-feed
                    // and the regular-feed placement; a null config falls back to the regular
                    // feed.
                    AdSdkManager.getConfigProvider().loadAppConfig(obj -> {
                        if (obj != null && obj.optBoolean("isNativefeed")) {
                            AdSdkManager.getInstance().getService(AdRouter.class).openNativeFeed(act, "np_nativefeed");
                        } else {
                            AdSdkManager.getInstance().getService(AdRouter.class).openFeed(act, "np_newfeed");
                        }
                    });
                } else if (taskConfig.checkinIsOpen && taskConfig.checkinRemain > 0) {
                    AdSdkManager.getConfigProvider().loadAppConfig(obj -> {
                        if (obj != null && obj.optBoolean("isNativefeed")) {
                            AdSdkManager.getInstance().getService(AdRouter.class).openNativeFeed(act, "checkin_nativiefeed");
                        } else {
                            AdSdkManager.getInstance().getService(AdRouter.class).openFeed(act, "checkin_newfeed");
                        }
                    });
                }
            }
        });
    }

    public void openHomeFeed(Activity act) {
        openFeed(act, (short) 2);
    }

    public TaskConfig getSetting() {
        return settingLiveData.getValue();
    }

    public boolean isNotHomeEntry() {
        return entryType != 2;
    }

    public void markDialogShown() {
        dialogShown = true;
    }

    //新人礼打开签到的弹窗，之前没有签到时间的下次要显示签到弹窗
    public void openCheckInAfterNewcomer(Activity act, boolean openNativeFeed) {
        Log.d(tag, "openCheckInAfterNewcomer1");
        TaskConfig setting = getSetting();
        if (checkInAlarmTime == 0 && setting != null) {
            Log.d(tag, "openCheckInAfterNewcomer2");
            checkInAlarmTime = 0;
            cancelAlarm(createCheckInIntent());
            // While check-in is waiting, openNativeFeed shows a feed now and re-arms check-in
            // after 600,000 / 3 = 200,000 ms (about 3 min 20 s); otherwise the check-in screen
            // opens at once.
            if (setting.isCheckinWaiting()) {
                if (openNativeFeed) {
                    AdSdkManager.getConfigProvider().loadAppConfig(obj -> {
                        if (obj != null && obj.optBoolean("isNativefeed")) {
                            AdSdkManager.getInstance().getService(AdRouter.class).openNativeFeed(act, "checkin_nativiefeed");
                        } else {
                            AdSdkManager.getInstance().getService(AdRouter.class).openFeed(act, "checkin_newfeed");
                        }
                    });
                    checkInAlarmTime = SystemClock.elapsedRealtime() + retryIntervalMillis / 3;
                    setAlarm(checkInAlarmTime, createCheckInIntent());
                } else {
                    if (isNotHomeEntry()) {
                        NewcomerCheckInV1Activity.start(act, false);
                    } else {
                        CheckInActivity.start(act, false);
                    }
                }
            } else {
                openCheckInInNextTime();
            }


            // A newcomer alarm cancelled earlier by cancelNewcomerAlarm is restored here, 10
            // minutes out.
            if (newcomerDeferred) {
                newcomerDeferred = false;
                openNewcomerInNextTime();
            }
        }
    }

    public void openCheckIn(Activity act) {
        TaskConfig setting = getSetting();
        // The check-in path runs when the withdraw dialog was already shown, no setting is cached
        // or activate is off; otherwise the withdraw dialog opens and the pending newcomer alarm
        // is deferred.
        if (dialogShown || setting == null || !setting.activate) {
            openCheckInAfterNewcomer(act, setting != null && setting.unShowAfterNp);
        } else {
            Intent intent = new Intent(act, WithdrawDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            act.startActivity(intent);
            cancelNewcomerAlarm();
        }
    }

    public void openNewcomerDialog() {
        openNewcomerDialogWithCallback(null);
    }

    /**
     * Clears the newcomer time so the newcomer branch of onSettingLoaded counts as due, then
     * reloads the setting through startAutoDialogs.
     */
    public void openNewcomerDialogWithCallback(ResultCallback callback) {
        Log.d(tag, "openNewcomerDialog");
        newcomerAlarmTime = 0;
        startAutoDialogs(activity, callback);
    }

    public void openCheckInDialog() {
        Log.d(tag, "openCheckInDialog");
        // Clears the time first, so an alarm that fired does not block the next auto-open check in
        // onSettingLoaded.
        checkInAlarmTime = 0;
        TaskConfig taskConfig = getSetting();
        // A missing setting does not block the screen; only an explicit checkinIsOpen of false
        // shows the toast.
        if (taskConfig != null && !taskConfig.checkinIsOpen) {
            ToastHelper.showToast("暂不支持签到功能");
        } else {
            if (isNotHomeEntry()) {
                NewcomerCheckInV1Activity.start(activity, false);
            } else {
                CheckInActivity.start(activity, false);
            }
        }
    }


    public void openCheckInInNextTime() {
        Log.d(tag, "openCheckInInNextTime");
        TaskConfig setting = getSetting();
        cancelAlarm(createCheckInIntent());
        checkInAlarmTime = 0;
        // The pending alarm is always cancelled; a new one is armed only when auto-eject is on.
        if (setting == null || !setting.isAutoEjectWindow) {
            return;
        }

        // With fewer than 7 kept days and none remaining, the delay is the larger of the TimeUtils
        // clock offset and 600,000 ms. For example, an offset of 1,800,000 ms waits 30 minutes,
        // and an offset of 60,000 ms waits 10 minutes.
        if (setting.checkinKeepDays < 7 && setting.checkinRemain <= 0) {
            long difTime = TimeUtils.currentTimeMillis() - System.currentTimeMillis();
            long millis = difTime > retryIntervalMillis ? difTime : retryIntervalMillis;
            checkInAlarmTime = SystemClock.elapsedRealtime() + millis;
            setAlarm(checkInAlarmTime, createCheckInIntent());
        } else if (setting.checkinRemain > 0) {
            checkInAlarmTime = SystemClock.elapsedRealtime() + retryIntervalMillis;
            setAlarm(checkInAlarmTime, createCheckInIntent());
        }
    }

    public void openNewcomerInNextTime() {
        Log.d(tag, "openNewcomerInNextTime");
        newcomerAlarmTime = SystemClock.elapsedRealtime() + retryIntervalMillis;
        setAlarm(newcomerAlarmTime, createNewcomerIntent());
    }

    private void setAlarm(long timeOut, PendingIntent pIntent) {
        Log.d(tag, "setAlarm:" + pIntent.toString() + " time:" + TimeUtils.formatDuration(timeOut / 1000));
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // On Android 12+ without exact-alarm permission, an inexact alarm is used so scheduling
        // still goes ahead; timeOut is an absolute ELAPSED_REALTIME target, which does not wake
        // the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.set(
                    AlarmManager.ELAPSED_REALTIME,
                    timeOut,
                    pIntent
            );
        } else {
            alarmManager.setExact(
                    AlarmManager.ELAPSED_REALTIME,
                    timeOut,
                    pIntent
            );
        }
    }

    /**
     * Cancelling needs a PendingIntent equal to the one scheduled, which the create methods
     * provide by reusing the same component, action and request code.
     */
    private void cancelAlarm(PendingIntent pi) {
        ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
    }

    public void cancelNewcomerAlarm() {
        // The deferred flag is raised only when a newcomer alarm was actually pending, so
        // openCheckInAfterNewcomer re-arms it only in that case.
        if (newcomerAlarmTime > 0) {
            newcomerDeferred = true;
            newcomerAlarmTime = 0;
            cancelAlarm(createNewcomerIntent());
        }
    }

    /**
     * Request codes 17 and 18 with distinct actions keep the newcomer and check-in alarms apart,
     * so one can be cancelled without the other.
     */
    private PendingIntent createNewcomerIntent() {
        Intent ii = new Intent(activity, NewcomerService.class);
        ii.setAction("NewcomerService_newcomer");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getService(activity, 17, ii, PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getService(activity, 17, ii, PendingIntent.FLAG_ONE_SHOT);
    }

    private PendingIntent createCheckInIntent() {
        Intent ii = new Intent(activity, NewcomerService.class);
        ii.setAction("NewcomerService_check_in");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getService(activity, 18, ii, PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getService(activity, 18, ii, PendingIntent.FLAG_ONE_SHOT);
    }
}
