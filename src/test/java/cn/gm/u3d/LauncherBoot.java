package cn.gm.u3d;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAppTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start: Robolectric creates the Application named in the manifest, launches
 * the launcher activity, runs the main looper so the app's own flow goes on, starts each activity
 * the app asks for, hands results back, and prints every screen it reaches (activity and visible
 * texts) with a PNG of it in target/screens. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LauncherBoot {

    static final int STEPS = Integer.getInteger("boot.steps", 260);

    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(LauncherBoot.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("backend at " + backend.LocalBackend.start(0));
        // -Dboot.device=vivo: the device reports itself as vivo before the Application is created.
        if (System.getProperty("boot.device") != null) {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "MANUFACTURER",
                    System.getProperty("boot.device"));
        }
        Application app = ApplicationProvider.getApplicationContext();
        // -Dboot.consented=true: a later start, the privacy consent stored by an earlier one.
        if (Boolean.getBoolean("boot.consented")) {
            vch.qqf.common.utils.QfqPreferencesUtil.putBoolean(app, "HAS_SHOW_PRIVACY", true);
        }
        // As the system does at process start: the manifest's start-up provider runs the initializers.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                app.getPackageName() + ".androidx-startup");
        List<Activity> screens = new ArrayList<>();
        Set<String> printed = new LinkedHashSet<>();
        task(screens.size());
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), screens);
        for (int step = 0; step < STEPS; step++) {
            // The backend answers on worker threads in real time, then posts to the main looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (Activity a : new ArrayList<>(screens)) {
                if (a.isFinishing() || a.isDestroyed()) {
                    screens.remove(a);
                    task(screens.size());
                    handBack(a);
                    end(a);
                }
            }
            if (!screens.isEmpty() && PAUSED.remove(screens.get(screens.size() - 1))) {
                CONTROLLERS.get(screens.get(screens.size() - 1)).resume();
            }
            for (Activity a : new ArrayList<>(screens)) {
                Intent next;
                while ((next = shadowOf(a).getNextStartedActivity()) != null) {
                    launch(next, screens);
                }
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                launch(next, screens);
            }
            if (!screens.isEmpty()) {
                Activity top = screens.get(screens.size() - 1);
                show(top, printed);
                unionLogin(top);
                tap(top, USER.getOrDefault(top.getClass().getName(), USER.get(top.getClass().getSimpleName())));
            }
        }
    }

    /**
     * What a new user does on a screen that waits for them: tick and agree to the privacy policy, give a
     * name and an adult's ID number, pass the teenager-mode notice, take the newcomer gift, close the
     * reward video once it has played, take the red packet and the day's check-in (closing its multiple offer), close the interstitial with back, open the mine tab and the customer-service page ("id=text"
     * types, "id" taps, "text:" taps the view showing that text, "seen:" waits for a text).
     */
    static final java.util.Map<String, String[]> USER = java.util.Map.ofEntries(
            java.util.Map.entry("PrivacyPolicyActivity", new String[] {"cb_privacy", "tv_positive"}),
            java.util.Map.entry("RealNameAuthActivity", new String[] {"et_name=张三", "et_id_card=11010519491231002X", "tv_confirm"}),
            java.util.Map.entry("TeenagerModeEntryActivity", new String[] {"tv_know"}),
            java.util.Map.entry("NewcomerRewardActivity", new String[] {"text:领取奖励"}),
            java.util.Map.entry("Stub_Standard_Portrait_Activity", new String[] {"seen:广告播放完成", "text:关闭"}),
            java.util.Map.entry("RedPacketNewcomerResultActivity", new String[] {"text:收下红包"}),
            java.util.Map.entry("CheckInActivity", new String[] {"text:领取"}),
            java.util.Map.entry("RewardMultipleActivity", new String[] {"iv_close"}),
            java.util.Map.entry("app.checkin.NewcomerRewardActivity", new String[] {"text:立即领取"}),
            java.util.Map.entry("AdLaunchActivity", new String[] {"back"}),
            java.util.Map.entry("MainActivity", new String[] {"text:我的", "text:联系客服"}));

    static void tap(Activity a, String[] steps) {
        for (String step : steps == null ? new String[0] : steps) {
            String[] idAndText = step.split("=", 2);
            int id = a.getResources().getIdentifier(idAndText[0], "id", a.getPackageName());
            if (step.equals("back")) {
                // The ad dialog over the screen (an interstitial has no close button): the user presses back.
                android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                System.out.println("   user: back");
                dialog.onBackPressed();
                continue;
            }
            if (step.startsWith("seen:")) {
                if (withText(a.getWindow().getDecorView(), step.substring(5)) == null) {
                    return;
                }
                continue;
            }
            View v = step.startsWith("text:") ? clickable(withText(a.getWindow().getDecorView(), step.substring(5)))
                    : id == 0 ? null : a.findViewById(id);
            if (v == null || !v.isShown()) {
                return;
            }
            System.out.println("   user: " + step);
            if (idAndText.length > 1) {
                ((TextView) v).setText(idAndText[1]);
            } else {
                v.performClick();
            }
        }
    }

    /**
     * The union login page's part (its JavaScript does not run here): once it has loaded, the
     * account signs in, the page leaves its account cookies and calls AppWebClient.onVivoAccountLogin.
     */
    static void unionLogin(Activity a) {
        if (!(a instanceof com.vivo.unionsdk.ui.UnionJumpActivity)
                || !(((com.vivo.unionsdk.ui.UnionJumpActivity) a).screen instanceof app.cookie.WebActivity)) {
            return;
        }
        app.cookie.WebActivity page = (app.cookie.WebActivity) ((com.vivo.unionsdk.ui.UnionJumpActivity) a).screen;
        Object bridge = page.webView == null ? null : shadowOf(page.webView).getJavascriptInterface("AppWebClient");
        if (page.pageType != 0 || page.loggedIn || bridge == null) {
            return;
        }
        System.out.println("   page: signs in at " + page.webUrl);
        android.webkit.CookieManager cookies = android.webkit.CookieManager.getInstance();
        for (String cookie : new String[] {"vivo_account_cookie_iqoo_openid=3f9c2a7b1e8d4c60",
                "vivo_account_cookie_iqoo_vivotoken=tk-union", "vvf_subopenid=sub-1", "vvf_phone=13800000000"}) {
            cookies.setCookie(page.webUrl, cookie);
        }
        ((app.cookie.WebActivity.JsBridge) bridge).onVivoAccountLogin(page.webUrl);
    }

    static final java.util.Map<Activity, Activity> CALLERS = new java.util.HashMap<>();
    static final java.util.Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new java.util.HashMap<>();
    static final Set<Activity> PAUSED = new java.util.HashSet<>();

    /** Takes a finished activity through the rest of its life, as the system does. */
    static void end(Activity a) {
        ActivityController<? extends Activity> controller = CONTROLLERS.remove(a);
        if (a.isDestroyed() || controller == null) {
            return;
        }
        if (!PAUSED.remove(a)) {
            controller.pause();
        }
        controller.stop().destroy();
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View clickable(View v) {
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Creates and resumes the activity an intent names, as the system would. */
    static void launch(Intent intent, List<Activity> screens) throws Exception {
        android.content.pm.ResolveInfo found = intent == null || intent.getComponent() != null ? null
                : ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
        if (found != null) {
            // An implicit intent (the union's "openjump" links) goes to the activity whose filter takes it.
            intent.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        }
        if (intent == null || intent.getComponent() == null) {
            return;
        }
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("-> start " + cls.getName());
        task(screens.size() + 1);
        Activity caller = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (caller != null && !caller.isFinishing() && PAUSED.add(caller)) {
            CONTROLLERS.get(caller).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity started = controller.get();
        CONTROLLERS.put(started, controller);
        screens.add(started);
        if (caller != null) {
            CALLERS.put(started, caller);
        }
    }

    /** Keeps the app's task as the system reports it: running while it holds activities. */
    static void task(int activities) {
        Application app = ApplicationProvider.getApplicationContext();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.isRunning = activities > 0;
        info.numActivities = activities;
        ActivityManager.AppTask appTask = ShadowAppTask.newInstance();
        shadowOf(appTask).setTaskInfo(info);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(List.of(appTask));
    }

    /** Gives a finished activity's result to the one that started it, if it asked for one. */
    static void handBack(Activity done) {
        Activity caller = CALLERS.remove(done);
        if (caller == null || caller.isFinishing()) {
            return;
        }
        try {
            shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                    shadowOf(done).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without asking for a result
        }
    }

    /** Prints a screen the first time it shows something new, and saves its PNG. */
    static void show(Activity a, Set<String> printed) throws Exception {
        View root = a.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        String line = a.getClass().getName() + " " + texts;
        if (!printed.add(line)) {
            return;
        }
        System.out.println("SCREEN " + line);
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, printed.size() + "-" + a.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("       saved " + png);
    }

    static void collect(View v, List<String> texts) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
