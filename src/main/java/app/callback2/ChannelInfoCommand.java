/*
 * Outgoing request with command key 2 that carries the channel info and the SDK version name.
 * CommandClient.sendCommand drops it while the policy state is disabled.
 */
package app.callback2;

import android.content.Context;

public class ChannelInfoCommand extends CommandRequest {
    public ChannelInfoCommand() {
        super(2);
    }

    public static int getCode(long seed, double ratio) {
        return -1514009811;
    }

    @Override
    public void onResponse(Context context, String data) {
    }

    public void setVersionInfo(String channelInfo, String versionName) {
        addParam("channelInfo", channelInfo);
        int code=getCode(-7893229111545703458L, 0.40882398007272636d);
        addParam("sdkVersionName", versionName);
    }
}
