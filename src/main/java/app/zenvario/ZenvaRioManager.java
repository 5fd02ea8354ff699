/*
 * Keeps one shared instance that polls the server about the player's status and warns the player
 * when a countdown ends. init stores the context, open id and visitor flag, then sends the
 * online-status request. Each error from either request schedules a PoolTimerTask after
 * poolIntervalMinutes, which sends the real-name request, and its callbacks loop back the same
 * way. Successful responses are handed to the main-thread handler. RealNameCountTimer toasts once
 * at ten minutes left and opens the attention jump when it finishes.
 */
package app.zenvario;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import authentic.result.AuthResult;
import game.playtime.PlaytimeInfoParser;
import app.playtime.GameUrls;
import union.config.ConfigStore;
import app.sdk.core.net.HttpClient;
import app.sdk.core.net.HttpResponse;
import app.payment.report.ReportHelper;
import app.device.AppUtils;
import app.device.Logger;
import app.device.NetworkUtils;
import app.device.UrlUtils;
import app.sdk.account.WebManager;

import java.util.HashMap;

public class ZenvaRioManager {
    /**
     * Starts true; a visitor, like an offline device, gets jump type 1004 with the account prompt
     * instead of the sub-account login page.
     */
    public boolean isVisitor;
    public Context context;
    /**
     * When true, showZenvaRioAttention returns at once without reporting or jumping.
     */
    public boolean attentionShown;
    /**
     * Bound to the main looper, so posted tasks, retries and the poll timer all run on the UI
     * thread.
     */
    public Handler handler;
    public String openId;
    public AuthResult account;
    /**
     * Holds the pending poll task so schedulePoolTimer can cancel it before posting a new one.
     */
    public Runnable poolRunnable;
    /**
     * Poll delay in minutes, default 10; schedulePoolTimer multiplies it by 60000 to get
     * milliseconds.
     */
    public long poolIntervalMinutes;
    public RealNameCountTimer realNameTimer;

    /**
     * Inner class so its ticks and finish can reach the manager's context, toast and attention
     * methods.
     */
    public class RealNameCountTimer extends CountDownTimer2 {
        /**
         * Kept per timer, so a newly created timer warns again.
         */
        public boolean tenMinuteWarned = false;

        public RealNameCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        @SuppressLint("LongLOGTag")
        public void onFinish() {
            Logger.d("RealNameCountTimer", "RealNameCountTimer onFinish: ");
            ZenvaRioManager.this.showZenvaRioAttention();
        }

        @Override
        @SuppressLint("LongLOGTag")
        public void onTick(long millisUntilFinished) {
            Logger.d("RealNameCountTimer", "RealNameCountTimer: onTick : " + millisUntilFinished);
            // Warn once when the remaining time, rounded up to whole minutes, reaches ten
            if ((int) ((59999 + millisUntilFinished) / 60000) == 10 && !this.tenMinuteWarned) {
                // The rounded value is 10 from 540001 through 600000 ms left: 600000 gives 659999
                // / 60000 = 10, and 540000 gives 9. The flag stops repeats on the later ticks in
                // that window.
                this.tenMinuteWarned = true;
                // The text comes from the ConfigStore key zenvaRioAttention, falling back to the
                // built-in text; showToast drops it when no activity is active.
                ZenvaRioManager.this.showToast(new ConfigStore(ZenvaRioManager.this.context).getString("zenvaRioAttention", "距离游戏下线还有10分钟"));
            }
        }
    }

    /**
     * Starts as a visitor with an empty AuthResult; context and openId stay null until init.
     */
    public ZenvaRioManager() {
        this.account = new AuthResult();
        this.poolIntervalMinutes = 10L;
        this.attentionShown = false;
        this.isVisitor = true;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Holder idiom: the instance is created on first access, and class initialisation makes that
     * thread-safe.
     */
    public static ZenvaRioManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final ZenvaRioManager INSTANCE = new ZenvaRioManager();
    }

    @SuppressLint({"LongLOGTag"})
    public void init(Context context, String openId, boolean isVisitor) {
        Logger.d("bvj3", "echoInterface: ");
        this.context = context;
        this.openId = openId;
        this.isVisitor = isVisitor;
        requestOnlineStatus();
    }

    public void requestOnlineStatus() {
        Logger.d("bvj3", "online request");
        HashMap hashMap = new HashMap();
        addCommonParams(hashMap);
        // The online status goes to the login URL; later polls use the echo URL.
        HttpClient.request(GameUrls.gameLoginUrl, hashMap, new OnlineRequestCallback(this), new PlaytimeInfoParser());
    }

    @SuppressLint("LongLOGTag")
    public void showZenvaRioAttention() {
        Logger.d("bvj3", "showZenvaRioAttention: isForeGround " + WebManager.getInstance().hasActiveActivity());
        if (this.attentionShown) {
            return;
        }
        HashMap hashMap = new HashMap();
        // Report map: key names the event, and status records which branch was taken.
        hashMap.put("key", "00083|114");
        if (!WebManager.getInstance().hasActiveActivity()) {
            // Not in the foreground: report and try again later
            hashMap.put("status", "3");
            ReportHelper.putAccountParams(hashMap, this.context);
            // Posts RetryAttentionTask on the main handler 2000 ms later instead of opening the
            // screen now.
            this.handler.postDelayed(new RetryAttentionTask(this), 2000L);
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            HashMap jumpParams = new HashMap();
            // Both conditions are needed for the login-page branch; a visitor or an offline device
            // takes the prompt branch.
            if (!this.isVisitor && NetworkUtils.isConnected(this.context)) {
                hashMap.put("status", "2");
                jumpParams.put("webUrl", "https://portal.example/game-subaccount-login");
                jumpParams.put("forceKillGame", "true");
                jumpParams.put("j_type", String.valueOf(1001));
            } else {
                hashMap.put("status", "1");
                jumpParams.put("j_type", String.valueOf(1004));
                // account can be set to null through setAccount, so the prompt is added only when
                // an account exists.
                if (this.account != null) {
                    jumpParams.put("prompt", this.account.getPrompt());
                }
                jumpParams.put("clientPkg", this.context.getPackageName());
            }
            ReportHelper.putAccountParams(hashMap, this.context);
            jumpParams.put("clientPkg", this.context.getPackageName());
            // startActivity needs FLAG_ACTIVITY_NEW_TASK when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The jump parameters travel in the deep-link URI, and setPackage limits resolution to
            // this app's own package.
            intent.setData(Uri.parse(UrlUtils.buildUrl("unionapp://portal.example/openjump", jumpParams)));
            intent.setPackage(this.context.getPackageName());
            this.context.startActivity(intent);
        } catch (Exception e) {
            // Failures such as no matching activity are only logged, so the caller never sees an
            // exception.
            Logger.i("bvj3", "showZenvaRioAttention: " + e);
        }
    }

    @SuppressLint({"LongLOGTag"})
    public final void dealData(HttpResponse httpResponse) {
        Logger.d("bvj3", "dealData: ");
        this.handler.post(new PollTask(this, httpResponse));
    }

    /**
     * Run by PoolTimerTask. The token is sent as uuid and the status as accountType only when a
     * token exists; otherwise only the common fields go out.
     */
    public final void requestRealNameStatus() {
        HashMap hashMap = new HashMap();
        addCommonParams(hashMap);
        AuthResult authResult = this.account;
        if (authResult != null && !TextUtils.isEmpty(authResult.getToken())) {
            hashMap.put("uuid", this.account.getToken());
            hashMap.put("accountType", String.valueOf(this.account.getStatus()));
        }
        HttpClient.request(GameUrls.gameEchoUrl, hashMap, new RealNameRequestCallback(this), new PlaytimeInfoParser());
    }

    public final void schedulePoolTimer() {
        try {
            // Cancelling the previous runnable keeps a single pending poll through this field; any
            // exception is only logged, so scheduling still goes ahead.
            this.handler.removeCallbacks(this.poolRunnable);
        } catch (Exception e) {
            Logger.d("bvj3", "poolGetTime error：" + e);
        }
        this.poolRunnable = new PoolTimerTask(this);
        // With the default 10 minutes, the delay is 10 * 60000 = 600000 ms.
        this.handler.postDelayed(this.poolRunnable, this.poolIntervalMinutes * 60000);
    }

    public final void showToast(final String message) {
        // Toasts appear only while an activity is active; warnings in the background are dropped,
        // not queued.
        if (!WebManager.getInstance().hasActiveActivity()) {
            return;
        }
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    public final void addCommonParams(HashMap hashMap) {
        hashMap.put("openid", this.openId);
        // isThird is sent only when AppUtils.isFirstParty() is false, and UrlUtils adds its common
        // fields last.
        if (!AppUtils.isFirstParty()) {
            hashMap.put("isThird", "1");
        }
        hashMap.put("gamePackage", this.context.getPackageName());
        hashMap.put("requestFrom", "0");
        UrlUtils.appendCommonParams(this.context, hashMap);
    }

    // Static accessors used by the callbacks and tasks of this package.

    public static void runRealNameRequest(ZenvaRioManager zenvaRioManager) {
        zenvaRioManager.requestRealNameStatus();
    }

    public static RealNameCountTimer getRealNameTimer(ZenvaRioManager zenvaRioManager) {
        return zenvaRioManager.realNameTimer;
    }

    public static Context getContext(ZenvaRioManager zenvaRioManager) {
        return zenvaRioManager.context;
    }

    /**
     * Returns the stored value so callers can use it inline; the new interval takes effect at the
     * next schedulePoolTimer call.
     */
    public static long setPoolInterval(ZenvaRioManager zenvaRioManager, long minutes) {
        zenvaRioManager.poolIntervalMinutes = minutes;
        return minutes;
    }

    public static RealNameCountTimer setRealNameTimer(ZenvaRioManager zenvaRioManager, RealNameCountTimer realNameCountTimer) {
        // Replacing the timer here does not cancel the previous one.
        zenvaRioManager.realNameTimer = realNameCountTimer;
        return realNameCountTimer;
    }

    public static AuthResult setAccount(ZenvaRioManager zenvaRioManager, AuthResult authResult) {
        // Null is allowed; showZenvaRioAttention and requestRealNameStatus both check for it.
        zenvaRioManager.account = authResult;
        return authResult;
    }

    public static void runSchedulePoolTimer(ZenvaRioManager zenvaRioManager) {
        zenvaRioManager.schedulePoolTimer();
    }

    public static void runDealData(ZenvaRioManager zenvaRioManager, HttpResponse httpResponse) {
        zenvaRioManager.dealData(httpResponse);
    }

    public static void runShowToast(ZenvaRioManager zenvaRioManager, String message) {
        // Keeps the active-activity check of showToast.
        zenvaRioManager.showToast(message);
    }
}
