package sdk.ads.hub;

import android.app.Application;

import sdk.ads.log.LogCallback;

/**
 * Holds the host callback the SDK core logs and reads settings through.
 */
public class LogHub {
    private static final LogHub instance = new LogHub();
    public Application context;
    public LogCallback callback;
    public String key;
    public boolean debug;

    public static LogHub getInstance() {
        return instance;
    }

    public void init(Application app, LogCallback callback) {
        this.context = app;
        this.callback = callback;
        this.debug = (app.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
