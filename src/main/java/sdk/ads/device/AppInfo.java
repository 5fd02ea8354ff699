package sdk.ads.device;

import android.content.Context;

/**
 * The app's channel as the SDK core reports it.
 */
public class AppInfo {
    private static final AppInfo instance = new AppInfo();
    private String channel;

    public static AppInfo getInstance() {
        return instance;
    }

    public void setChannel(Context context, String channel) {
        this.channel = channel;
        Prefs.getInstance().putString("channel", channel);
    }

    public String getChannel() {
        return channel != null ? channel : Prefs.getInstance().getString("channel", "");
    }
}
