package app.main;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gzwch.hbxxl.vivo.R;

import app.core.AdSplashActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Home screen base. After the splash it runs the startup tasks one after another (each calls
 * scheduleNextTask when done) and sets up the tabs once the pager is ready.
 */
public class MainActivity2 extends AdSplashActivity {
    public WeakReference<Activity> activityRef;
    public final Queue<Runnable> startupTasks = new ArrayDeque<>();
    public boolean startupStarted;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        activityRef = new WeakReference<>(this);
        super.initContentView(savedInstanceState);
        initModules();
    }

    public void initModules() {
    }

    public void setupTabs() {
    }

    public Runnable createStartupTask() {
        return null;
    }

    public void onPostStartup() {
    }

    @Override
    public void onCode(int code) {
        super.onCode(code);
        if (startupStarted) {
            return;
        }
        startupStarted = true;
        Runnable task = createStartupTask();
        if (task != null) {
            startupTasks.add(task);
        }
        scheduleNextTask();
    }

    public void scheduleNextTask() {
        Runnable next = startupTasks.poll();
        if (next != null) {
            mainHandler.post(next);
        } else {
            onPostStartup();
        }
    }

    @Override
    public void notifyReady(boolean success) {
        super.notifyReady(success);
        if (success) {
            setupTabs();
        }
    }

    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }
}
