package app.playtime;

import android.content.Context;
import android.text.TextUtils;

import app.channel.ApkChannelReader;
import app.channel.ChannelBlockReader;
import app.channel.ChannelInfoFetcher;
import app.channel.model.ChannelBlock;
import app.channel.model.V1ChannelComment;

import java.io.File;

/**
 * Channel of this install: the APK's V2 channel block, else its V1 comment, else the attribution
 * server's answer. Read once, in the background.
 */
public class AnalyticsManager {
    public static final AnalyticsManager instance = new AnalyticsManager();
    public volatile String channelInfo = "";
    public boolean initialized;

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        final Context appContext = context.getApplicationContext();
        TaskRunner.execute(() -> readChannel(appContext));
    }

    public final void readChannel(Context context) {
        File apk = new File(context.getApplicationInfo().sourceDir == null ? "" : context.getApplicationInfo().sourceDir);
        ChannelBlock block = ChannelBlockReader.readChannelBlockDefault(apk, "analytics");
        if (block != null && block.isValid()) {
            channelInfo = block.getChannel();
            return;
        }
        V1ChannelComment comment = ApkChannelReader.readV1Comment(apk, "analytics");
        if (comment.isValid()) {
            channelInfo = comment.getChannel();
            return;
        }
        ChannelInfoFetcher.fetchOaid(context, context.getPackageName(), channel -> {
            if (!TextUtils.isEmpty(channel)) {
                channelInfo = channel;
            }
        });
    }

    public String getChannelInfo() {
        return channelInfo;
    }
}
