package app.install;

import android.content.Context;

import app.playtime.ActivityRegistry;

public abstract class BaseInstaller {

    public Context context;
    public String tag;
    public int priority;

    public ResultCallback listener;

    /**
     * Stores the application context rather than the one passed in, so the installer never holds
     * an activity or service beyond its lifetime.
     */
    public BaseInstaller(Context context, String tag, int priority, ResultCallback listener) {
        noOpLong("hkkvimrhlx");
        this.context = context.getApplicationContext();
        this.tag = tag;
        this.priority = priority;
        this.listener = listener;
        noOpLong("cvej");
    }

    public String getTag() {
        return tag;
    }

    public int getPriority() {
        return priority;
    }

    public abstract void execute();

    public interface ResultCallback {
        void onResult(int result);
    }

    /**
     * Finishes every activity the registry holds for this app's package name.
     */
    public void reportPackage() {
        String pkg = context.getPackageName();
        ActivityRegistry.getInstance().finishAll(pkg);
        noOpDouble(-1662850129);
    }

    // Returns a fixed value; the argument is ignored.
    public static long noOpLong(String s) {
        return -1409706797990638167L;
    }

    // Returns a fixed value; the argument is ignored.
    public static double noOpDouble(int i) {
        return 0.6712660736622303;
    }
}
