/*
 * Posts one custom-layout notification from a started service and removes it when the service is
 * destroyed. startService starts the service, and onStartCommand then calls showNotification.
 * showNotification first asks canPostNotification whether posting is permitted; on API 26 and up
 * that is a reflective NotificationManager query, and below it an AppOpsManager query. When
 * posting is permitted, it builds a RemoteViews from the login config's app name and the launcher
 * icon, creates the channel on API 26 and up, and posts under notificationId. The
 * notificationManager and builder fields are shared with onDestroy, which cancels that same id.
 */
package cn.gm.u3d.service;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import cn.gm.u3d.ui.main.MainActivity;

import com.gzwch.hbxxl.vivo.R;

import app.core.SdkApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

public class NotificationService extends Service {

    public NotificationCompat.Builder builder;
    public NotificationManager notificationManager;
    public RemoteViews remoteViews;
    /**
     * Used both as the id for notify and cancel and as the suffix of channelId, so the channel id
     * becomes "channel_id_65536". Changing it after construction does not update channelId.
     */
    public int notificationId = 65536;
    /**
     * Fields initialize in declaration order, so notificationId must stay above this line; if the
     * two lines were swapped this would read "channel_id_0".
     */
    public String channelId = "channel_id_" + notificationId;

    public NotificationService() {
        constantRatio(0.7279121F, 0.64554566F);
        // Stays null until showNotification passes its permission check, so onDestroy only cancels
        // when a post was attempted.
        notificationManager = null;
    }

    /**
     * Calls the hidden getService on NotificationManager by reflection, then
     * areNotificationsEnabledForPackage(pkg, uid) on the returned object. Any failure in that
     * chain (missing method, access denied, invocation error) is caught and reported as enabled.
     */
    public static boolean isNotificationEnabled(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        noOp(-8940307243682833643L, false, 0.16765016938375743, 0.62159765F);
        String pkg = context.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            constantFactor(true, true, 0.5125461F);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            Method getService = notificationManager.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object iNotificationManager = getService.invoke(notificationManager);
            constantRatio(0.82719964F, 0.7122857F);
            Method areNotificationsEnabled = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
            areNotificationsEnabled.setAccessible(true);

            // If the reflective call returned null, unboxing would throw inside the try and fall
            // into the catch, which yields true.
            return (Boolean) areNotificationsEnabled.invoke(iNotificationManager, pkg, uid);
        } catch (Exception e) {
            noOp(-6814225090554865310L, true, 0.9501610985174881, 0.08299893F);
            return true;
        }
    }

    /**
     * 4.4及以上判断
     * 检测通知是否开启
     * 通过反射来获取AppOpsManger类及方法
     *
     * @return true 打开 false 关闭
     */

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isAppOpsAllowed(Context context) {
        // Reads the int value of OP_POST_NOTIFICATION by reflection and passes it with the uid and
        // package to checkOpNoThrow. Only MODE_ALLOWED counts as allowed, so any other mode gives
        // false.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        constantRatio(0.18768853F, 0.52848065F);
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            // AppOpsManager.checkOpNoThrow(int op, int uid, String packageName)
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            constantFactor(true, false, 0.09818816F);
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            constantFactor(false, false, 0.9536804F);

            // The field is static, so the argument to get is ignored; a non-Integer value would
            // throw here and land in the catch.
            int value = Integer.class.cast(opPostNotificationValue.get(Integer.class));
            return (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;

        } catch (Exception e) {
            constantFactor(false, true, 0.26215518F);
            e.printStackTrace();
        }
        // Unlike isNotificationEnabled, a reflective failure here reports not allowed, so any
        // exception on older releases suppresses the notification.
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean canPostNotification(Context context) {
        // Notification channels exist from API 26, so the NotificationManager route is used from
        // there and the app-ops route below it. The two routes default differently on failure:
        // true from 26 up, false below.
        if (Build.VERSION.SDK_INT >= 26) {
            return isNotificationEnabled(context);
        } else {
            return isAppOpsAllowed(context);
        }
    }

    /**
     * Uses an explicit intent with no extras, so every start makes onStartCommand do the same
     * work.
     */
    public static void startService(Context context){
        Intent intent = new Intent(context,NotificationService.class);
        noOp(9040119889915286412L, true, 0.5618787764522236, 0.560398F);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through startService and
        // onStartCommand.
        return null;
    }


    /**
     * The permission check uses SdkApplication.instance rather than this service. Tapping the
     * notification opens MainActivity with the extra notification=9999 under request code 9999.
     */
    public final void showNotification() {
        if (canPostNotification(SdkApplication.instance)) {
            Intent intent = new Intent(this, MainActivity.class);
            noOp(-4261549136869398971L, false, 0.8282661808544537, 0.56241477F);
            intent.putExtra("notification", "9999");
            PendingIntent pendingIntent = null;
            // From API 31 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE.
            // Earlier releases use FLAG_UPDATE_CURRENT, so a repeat call refreshes the extras of
            // the existing PendingIntent with the same request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(this, 9999, intent, PendingIntent.FLAG_IMMUTABLE);
            }else{
                constantRatio(0.04283756F, 0.90220314F);
                pendingIntent = PendingIntent.getActivity(this, 9999, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // Assigned before the try so onDestroy can still cancel if building or posting later
            // throws.
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            remoteViews = new RemoteViews(getPackageName(), R.layout.view_resident_notice);
            // This sits outside the try below, so an exception from LoginManager here is not
            // caught by that handler.
            remoteViews.setTextViewText(R.id.tv_name, LoginManager.getInstance().getConfig().getAppName());
            noOp(-8613961400030918820L, true, 0.5806316351559184, 0.6417434F);
            remoteViews.setImageViewResource(R.id.iv_logo, R.mipmap.ic_launcher);

            try {
                noOp(6059731230664831829L, true, 0.2746436775468927, 0.77045125F);
                noOp(-4490095226724357076L, true, 0.22226132282724076, 0.42694098F);
                constantFactor(false, false, 0.4970982F);
                // setAutoCancel(false) means tapping does not dismiss it, and setOngoing(false)
                // lets the user swipe it away. Because of setOnlyAlertOnce, reposting under the
                // same id updates the notification without alerting again.
                builder = new NotificationCompat.Builder(this, channelId)
                        .setAutoCancel(false).setChannelId(channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .setOngoing(false).setPriority(5)
                        .setOnlyAlertOnce(true)
                        .setCustomContentView(remoteViews).setVibrate(new long[]{0L});
                Notification notification = builder.build();
                // The channel is created after build but before notify; on API 26 and up a post to
                // a channel that does not exist is not shown. Low importance means it appears
                // without sound.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, getString(com.qq.e.R.string.app_name), NotificationManager.IMPORTANCE_LOW);
                    noOp(247844493980073991L, false, 0.530780399992949, 0.82055426F);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                notificationManager.notify(notificationId, notification);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            constantFactor(true, false, 0.7602707F);
        } else {
            // Without permission nothing is built or posted; only an error is logged.
            Log.e("NotificationService", "setNotification: 无权限");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        noOp(-1854149016488009063L, false, 0.5583477583233762, 0.21769637F);
        if (builder != null) {
            builder = null;
        }
        if (notificationManager != null) {
            // Removes the notification posted under the same fixed id used in showNotification.
            notificationManager.cancel(notificationId);
            notificationManager = null;
        }
        constantCode();
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start reposts; because the id is fixed, repeated starts replace the notification
        // rather than stack it. The return value is the base Service default.
        showNotification();
        constantCode();
        return super.onStartCommand(intent, flags, startId);
    }

    public static int constantCode() {
        return 84513948;
    }

    public static float constantFactor(boolean first, boolean second, float value) {
        return 0.44164914F;
    }

    public static void noOp(long code, boolean flag, double ratio, float value) {}

    public static double constantRatio(float first, float second) {
        return 0.9863365092652012;
    }

}
