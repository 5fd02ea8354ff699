/*
 * Tracks app sessions and reports them through TrackingHelper. getInstance lazily builds one
 * shared tracker, and init, which needs an Application, stamps startTime, registers
 * ActivityTracker to keep the list of live activities, and adds a process-wide lifecycle observer.
 * When the process comes to the foreground, the observer sends "app_start", with is_first set to 1
 * only the first time. When the process goes to the background, it sends "app_end" with the whole
 * seconds since the last start. The anonymous observer and the inner ActivityTracker read and
 * write the tracker's fields directly.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.remote.TrackingHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionTracker {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed tracker.
     */
    public static volatile SessionTracker instance; // 单例实例
    private boolean foreground; // App是否在前台
    /**
     * Reset on every ON_START; app_end divides the elapsed milliseconds by 1000 with truncation,
     * so a start at 10000 and a stop at 73500 report 63.
     */
    private long startTime; // 启动时间戳
    /**
     * Resumed activities that are not yet destroyed, each held at most once; the list keeps strong
     * references until onActivityDestroyed removes them.
     */
    private final List<Activity> activities; // 存活的Activity列表
    /**
     * Cleared on the first ON_START, so only that event carries is_first 1.
     */
    private boolean firstLaunch;

    public SessionTracker() {
        quicken(0.7699409815185353);
        activities = new ArrayList<>();
        firstLaunch = true;
        trim(310708099588577081L, 0.29053968F, "jbde");
        startTime = 0L;
    }

    // 懒加载获取单例实例
    public static SessionTracker getInstance() {
        if (instance == null) {
            trim(-301263713395292046L, 0.82033694F, "eyirp");
            synchronized (SessionTracker.class) {
                // The second check under the lock stops two threads that both saw null from each
                // building a tracker.
                if (instance == null) {
                    instance = new SessionTracker();
                }
                trim(4812849671914436071L, 0.044323742F, "hacafg");
            }
        }
        return instance;
    }

    /**
     * Each call registers another callback and observer, so calling it twice would send every
     * event twice.
     */
    public void init(Application application) {
        // 记录启动时间
        startTime = System.currentTimeMillis();
        trim(4848375657499391962L, 0.6580717F, "unnjqb");

        // 1. 注册Activity生命周期回调，跟踪存活Activity
        application.registerActivityLifecycleCallbacks(new ActivityTracker());

        // 2. 注册进程生命周期监听，跟踪App前后台
        registerLifecycleObserver();
    }

    // 注册ProcessLifecycleOwner观察者
    public final void registerLifecycleObserver() {
        LifecycleObserver lifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                JSONObject jsonObject = new JSONObject();
                tag();
                foreground = true;
                // 进入前台
                startTime = System.currentTimeMillis(); // 更新启动时间戳
                try {
                    if (firstLaunch) {
                        tag();
                        firstLaunch = false;
                        jsonObject.put("is_first", 1);
                    } else {
                        jsonObject.put("is_first", 0);

                    }
                } catch (JSONException jsonException) {
                    code();
                    jsonException.printStackTrace();
                }
                TrackingHelper.trackEvent2("app_start", jsonObject);
                tag();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                foreground = false;
                tag();
                JSONObject jsonObject = new JSONObject();
                // 进入后台
                try {
                    jsonObject.put("global_time", (System.currentTimeMillis() - startTime) / 1000L);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    // If the JSON put fails, app_end is still sent, only without global_time.
                    TrackingHelper.trackEvent2("app_end", jsonObject);
                    return;
                }
                code();
                TrackingHelper.trackEvent2("app_end", jsonObject);
            }

            public static String tag() {
                return "krbool";
            }

            public static int code() {
                return 1474754851;
            }
        };

        // A newly added observer is brought up to the current process state, so if the app is
        // already started, app_start fires at once.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        trim(6943431251724170577L, 0.7721514F, "fowlcoosjt");
    }

    public static boolean quicken(double value) {
        return false;
    }

    public static int trim(long seed, float ratio, String tag) {
        return 1250980286;
    }

    // ===================== Activity存活跟踪（Application.ActivityLifecycleCallbacks） =====================
    public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        private ActivityTracker() {}

        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // onActivityResumed fires on every return to the screen, so this check keeps the list
            // free of duplicates.
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
            tagFor(1066148757689340323L);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            activities.remove(activity);
            scale();
        }

        public static String tagFor(long seed) {
            return "ahhy";
        }

        public static float scale() {
            return 0.76684153F;
        }

    }
}
