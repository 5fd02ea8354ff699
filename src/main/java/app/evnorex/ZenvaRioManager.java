/*
 * Tracks how long the app has been used today and enforces a daily play limit by opening tip
 * screens when the limit is reached. Callers get the singleton, call init (which loads today's
 * stored usage from MMKV), then verifyIdCard, which stores the ID number and birthday and then
 * either offers teenager mode or starts monitoring. startZenvaRioListener picks the limit from the
 * stored birthday and teenager password, then watches foreground and background changes. Each
 * refresh either shows a tip screen or schedules an AlarmManager alarm to AntiAddictionService for
 * the next check. Usage is measured on the elapsedRealtime clock and persisted on every
 * updatePlayTime call.
 */
package app.evnorex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import module.pub.antiaddiction.service.AntiAddictionService;
import module.pub.antiaddiction.ui.zenvario.ZenvaRioTimeoutTipsActivity;
import module.pub.antiaddiction.ui.zenvario.RealNameAuthActivity;
import pub.module.antiaddiction.ui.teenager.TeenagerModeEntryActivity;
import pub.module.antiaddiction.ui.teenager.TeenagerModeTipsActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public class ZenvaRioManager {
    public final String tag = getClass().getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile ZenvaRioManager instance;
    public Context context;
    public StateListener listener;
    public boolean hasTeenagerPassword;
    public boolean isAdult;
    /**
     * 40 minutes (2,400,000 ms), used while a teenager password is stored.
     */
    public long teenagerLimit = 1 * 40 * 60 * 1000;
    /**
     * 3 hours (10,800,000 ms), used when there is no teenager password and the birthday is not
     * adult.
     */
    public long adultLimit = (long) 3 * 60 * 60 * 1000;
    /**
     * Active limit in ms; -1 means unlimited, and it stays 0 until updateLimit runs.
     */
    public long limitTime;
    public LifecycleObserver lifecycleObserver;
    public boolean isLimited;
    public long refreshInterval = 3 * 60 * 1000L;

    /**
     * elapsedRealtime reading that play time is measured from; it moves only at init and at a day
     * rollover, not on foreground changes.
     */
    public long appOpenTime;
    /*** 记录今天已经用了多长时间 */
    public long usedTodayTime;
    /*** 今天剩余时间 */
    public long leftTodayTime;
    /*** 记录的日期时间，用来判断当前是不是同一天，如果不是，已用时间置 0 */
    public long openDayStartTime;

    public static ZenvaRioManager getInstance() {
        if (instance != null) return instance;

        synchronized (ZenvaRioManager.class) {
            if (instance == null) {
                instance = new ZenvaRioManager();
            }
        }
        return instance;
    }

    /**
     * initAppOpenTime must run first, because it reads today's stored usage before any limit
     * check.
     */
    public void init(Context context, StateListener listener) {
        initAppOpenTime();
        this.context = context;
        this.listener = listener;
    }

    /**
     * 未实名则进入实名认证；未开启青少年模式且未超过限制时间则进入青少年模式入口，
     * 否则开始防沉迷监听
     */
    public void verifyIdCard(String idCard) {
        // A false result means no ID number was stored or given, so the user is sent to real-name
        // auth.
        if (!checkIdCard(idCard)) {
            startActivity(new Intent(context, RealNameAuthActivity.class));
            return;
        }

        //刷新数据
        updateLimit();

        // Teenager mode is offered only when no password exists and the user is still under the
        // limit; otherwise monitoring starts directly.
        if (!hasTeenagerPasswordSet() && !isOverLimit()) {
            startActivity(new Intent(context, TeenagerModeEntryActivity.class));
        }else {
            getInstance().startZenvaRioListener();
        }
    }

    private void startActivity(Intent intent) {
        if (context instanceof Activity) {

        } else {
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 移除应用任务栈并结束进程
     */
    public void exitApp() {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Removes every task of this app before killing the process, so no task is left in recents
        // to restore.
        for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
            task.finishAndRemoveTask();
            Log.i("SignCheck", " exitAPP()>> 移除应用任务栈");
        }
        Log.i("SignCheck", " exitAPP()>> 杀死进程，退出应用");
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Picks limitTime from stored state: a teenager password gives 40 minutes, a non-adult
     * birthday gives 3 hours, and an adult birthday gives -1 (no limit). A missing or malformed
     * birthday counts as non-adult.
     */
    public final void updateLimit() {
        isAdult = isAdultBirthday(MMKV.defaultMMKV().decodeString("ANTI_BIRTHDAY"));
        // The assignment caches the password flag in hasTeenagerPassword, which
        // startZenvaRioListener reads later.
        if (hasTeenagerPassword = hasTeenagerPasswordSet()) {
            limitTime = teenagerLimit;
        } else if (!isAdult) {
            limitTime = adultLimit;
        } else {
            limitTime = -1;
        }
    }


    public final boolean isAdultBirthday(String birthday) {
        if (birthday == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // The length check rejects anything but exactly 8 characters, and setLenient(false)
        // rejects impossible dates such as 20230231.
        if (birthday.trim().length() != format.toPattern().length()) {
            return false;
        }
        format.setLenient(false);
        try {
            Date birthtime = format.parse(birthday.trim());
            Calendar cal = Calendar.getInstance();
            cal.setTime(birthtime);
            // The cutoff is the birthday plus 19 years at local midnight; e.g. birthday 20050610
            // gives a cutoff of 2024-06-10 00:00, and the user counts as adult from then on.
            cal.add(Calendar.YEAR, 19);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            long adultBirthMillis = cal.getTimeInMillis();
            if (System.currentTimeMillis() >= adultBirthMillis) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }

    }

    /**
     * 是否超过限制时间
     */
    public synchronized boolean isOverLimit() {
        // A limit of 0 or -1 never counts as over; otherwise this also persists usage through
        // updatePlayTime.
        isLimited = limitTime > 0 && updatePlayTime() >= limitTime;
        return isLimited;
    }


    /**
     * 检测身份证号码，如果已经录入过了，就不再录入，否则录入
     *
     * @return boolean      true 表示已经实名 false 表示未实名
     */
    public boolean checkIdCard(String idCard) {
        String idCardInput = MMKV.defaultMMKV().decodeString("ID_CARD_NUMBER");
        // Only the first ID is kept: once a value is stored, later inputs are ignored.
        if (TextUtils.isEmpty(idCardInput) && !TextUtils.isEmpty(idCard)) {
            idCardInput = idCard.trim();
            // Only 18-character inputs are stored; characters 7 to 14 are read as the yyyyMMdd
            // birthday.
            if (!TextUtils.isEmpty(idCardInput) && idCardInput.length() == 18) {
                //缓存用户的身份证号码
                MMKV.defaultMMKV().encode("ID_CARD_NUMBER", idCardInput);
                //解析出用户的出生年月日
                String birthdayStr = idCardInput.substring(6, 14);
                //记录用户的出生年月日
                MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", birthdayStr);
            }
        }
        // Returns true for a stored ID, or for any non-empty trimmed input, even one that was not
        // stored.
        return !TextUtils.isEmpty(idCardInput);
    }


    public boolean hasTeenagerPasswordSet() {
        String pass = MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD", "");
        return !StringUtils.isEmpty(pass);
    }

    /**
     * 开启青少年模式
     *
     * @param pwd 青少年模式密码
     */
    public void openTeenagerModel(String pwd) {
        Log.d(tag, "openTeenagerModel");
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", pwd);
        MMKV.defaultMMKV().encode("JUST_SET_TEENAGER_MODE", true);
        // A limit of 0 or below means the listener never ran or the user was unlimited;
        // startZenvaRioListener recomputes the limit, which is now teenagerLimit because the
        // password is saved.
        if (limitTime <= 0) {
            startZenvaRioListener();
        } else {
            limitTime = teenagerLimit;
            throttleRefresh();
        }
    }

    public void closeTeenagerModel() {
        Log.d(tag, "closeTeenagerModel");
        MMKV.defaultMMKV().encode("TEENAGER_PASSWORD", "");
        if (limitTime <= 0) {
            startZenvaRioListener();
        } else {
            //切换到普通模式，限制时间改为 adultLimit
            if (isLimited) {
                // The listener is told the isLimited value from before the new limit's refresh
                // runs.
                limitTime = adultLimit;
                throttleRefresh();
                if (listener != null) {
                    listener.onStateChanged(isLimited);
                }
            } else {
                limitTime = adultLimit;
                throttleRefresh();
            }

        }
    }

    public interface StateListener {
        /**
         * @param isLimited true 表示用户因防沉迷不能玩游戏，false 表示可以玩
         */
        void onStateChanged(boolean isLimited);
    }


    /**
     * 开始防沉迷监听：根据限制时间注册或移除前后台监听，并刷新数据
     */
    public void startZenvaRioListener() {
        Log.i(tag, "startZenvaRioListener");
        //初始化孩子/成人限制时间
        updateLimit();

        // In unlimited mode the lifecycle observer is removed, so background and foreground
        // changes stop triggering refreshes.
        if (limitTime == -1) {
            if (lifecycleObserver != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
            }
            lifecycleObserver = null;
            isLimited = false;
        } else {
            if (lifecycleObserver == null) {
                // The observer is created once and reused; on background, usage is saved and the
                // pending alarm cancelled, and on foreground a refresh runs.
                ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver = new LifecycleObserver() {

                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    public void onBackground() {
                        Log.i(tag, "is in background");
                        updatePlayTime();
                        cancelAlarm();
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    public void onForeground() {
                        Log.i(tag, "is in foreground");
                        throttleRefresh();
                    }
                });
            }
            throttleRefresh();
        }
        if (listener != null) {
            // The listener is not notified when teenager mode is on and the user is limited; in
            // that case refreshData shows TeenagerModeTipsActivity instead.
            if (!hasTeenagerPassword || !isLimited) {
                listener.onStateChanged(isLimited);
            }
        }
    }

    /**
     * 防抖避免快速刷新
     */
    public synchronized void throttleRefresh() {
        QfqFunctionUtil.throttle("zenvaRio_refreshData", this::refreshData, 800L);
    }

    private void refreshData() {
        Log.i(tag, "refreshData");
        if (isOverLimit()) {
            // Comparing to adultLimit decides which tip screen is shown; a 40-minute teenager
            // limit goes to TeenagerModeTipsActivity.
            if (limitTime == adultLimit) {
                //未成年且未开启青少年模式，提示已超时
                ZenvaRioTimeoutTipsActivity.launch(context);
            } else {
                //青少年模式，界面提示
                TeenagerModeTipsActivity.show(context);
            }
        } else {
            //取消定时器，重新计算时间
            cancelAlarm();
            //注册一个定时器
            long timeHasPlayer = usedTodayTime + SystemClock.elapsedRealtime() - appOpenTime;
            //上次已经玩了这么长时间，我们新注册一个 limitTime - timeHasPlayer 时间后到达限制时间的定时器
            //否则，使用预定义的默认 刷新周期

            //如果设置了有效的限制时间
            long remainTime;
            // With no positive limit, the next check falls back to the 3-minute refreshInterval.
            if (limitTime > 0) {
                remainTime = limitTime - timeHasPlayer;
            } else {
                remainTime = refreshInterval;
            }
            // The alarm fires at whichever is sooner, the limit or the interval: with a 40-minute
            // limit and 38 minutes played, remainTime is 120,000 ms, under 180,000, so the alarm
            // is set 2 minutes ahead; at 10 minutes played it is set 3 minutes ahead.
            long triggerAt = SystemClock.elapsedRealtime() + ((remainTime > 0 && remainTime < refreshInterval) ? remainTime : refreshInterval);
            scheduleAlarm(triggerAt);
        }

    }

    public final void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getPendingIntent());
    }

    public final void scheduleAlarm(long triggerAt) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On Android 12 and later, without exact-alarm permission, it falls back to an inexact
        // alarm; ELAPSED_REALTIME does not wake the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                !alarmManager.canScheduleExactAlarms()) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, triggerAt, getPendingIntent());
        } else {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, triggerAt, getPendingIntent());
        }
    }

    public final PendingIntent getPendingIntent() {
        // Both branches build the same service intent with request code 0, so cancelAlarm matches
        // the alarm set by scheduleAlarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getService(context, 0, new Intent(context,
                    AntiAddictionService.class), PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getService(context, 0, new Intent(context,
                    AntiAddictionService.class), PendingIntent.FLAG_ONE_SHOT);
        }
    }

    /**
     * 更新用户游戏时长，并在今天 24:00 之后重置游戏时长数据
     *
     * @return 返回用户已经玩了多长时间
     */
    public synchronized long updatePlayTime() {
        Log.d(tag, "updatePlayTime start");
        long now = SystemClock.elapsedRealtime();
        long timePassed = now - appOpenTime;

        // leftTodayTime is the time from appOpenTime to the end of the day, so a non-negative
        // value means midnight has passed; e.g. 2 hours left and 2.5 hours passed gives nextDay =
        // 30 minutes.
        long nextDay = timePassed - leftTodayTime;
        Log.d(tag, "appOpenTime" + appOpenTime + " timePass:" + timePassed + " nextDay:" + nextDay);
        if (nextDay >= 0) {
            appOpenTime = now;
            //新的一天，第二天游戏时间重置为 0
            usedTodayTime = 0;
            openDayStartTime += timePassed;
            // After a rollover, counting restarts from now, with leftTodayTime set to the rest of
            // the new day.
            leftTodayTime = 86400000L - nextDay;
            timePassed = nextDay;
        }
        // Today's usage is the carried-over usedTodayTime plus the elapsed time since appOpenTime.
        long playTime = usedTodayTime + timePassed;

        MMKV.defaultMMKV().encode("ANTI_ADDICTION_CURRENT_DATE", openDayStartTime);
        MMKV.defaultMMKV().encode("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY", playTime);
        Log.d(tag, "updatePlayTime end 当前已用时间:" + playTime);
        return playTime;
    }

    /**
     * 冷启动初始化，计算了当天剩余时间，用户今天已玩的时间
     */
    public final synchronized void initAppOpenTime() {
        Log.d(tag, "initAppOpenTime start");
        //记录用户开始打开游戏的时间
        appOpenTime = SystemClock.elapsedRealtime();
        // Wall-clock time is used only for the calendar-day comparison; play time itself uses
        // elapsedRealtime, which is not affected by clock changes.
        openDayStartTime = System.currentTimeMillis();
        //默认用户上次玩游戏的最早时间为当前时间
        long lastOpenDay = MMKV.defaultMMKV().decodeLong("ANTI_ADDICTION_CURRENT_DATE", System.currentTimeMillis());
        long totalUsedTimeToday = MMKV.defaultMMKV().decodeLong("ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY");

        //计算今天剩余的时间
        Calendar thisCal = Calendar.getInstance();
        thisCal.setTimeInMillis(openDayStartTime);
        thisCal.set(Calendar.HOUR_OF_DAY, 23);
        thisCal.set(Calendar.MINUTE, 59);
        thisCal.set(Calendar.SECOND, 59);
        thisCal.set(Calendar.MILLISECOND, 999);

        // Milliseconds until 23:59:59.999 today; e.g. opening at 22:00 gives 7,199,999.
        leftTodayTime = thisCal.getTimeInMillis() - openDayStartTime;

        //当前是否是同一天
        boolean isSameDay = false;
        //如果 calendar 上次==本日，则继续使用总的使用
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTimeInMillis(lastOpenDay);
        lastCal.set(Calendar.HOUR_OF_DAY, 23);
        lastCal.set(Calendar.MINUTE, 59);
        lastCal.set(Calendar.SECOND, 59);
        lastCal.set(Calendar.MILLISECOND, 999);
        // Two timestamps fall on the same local day exactly when their end-of-day values match; if
        // they do not, stored usage belongs to an earlier day and is dropped.
        if (thisCal.getTimeInMillis() == lastCal.getTimeInMillis()) {
            isSameDay = true;
        }

        if (isSameDay) {
            //同一天的游戏时长
            usedTodayTime = totalUsedTimeToday;
        } else {
            //第二天游戏时长重置为 0
            usedTodayTime = 0;
        }

        Log.d(tag, "initAppOpenTime end" + " total:" + usedTodayTime + " usedToday:" + totalUsedTimeToday + " sameData:" + isSameDay);
    }

}
