/*
 * Request for command 17 whose only payload is the channel info string given to setChannelInfo;
 * its response callback does nothing.
 */
package app.callback2;

import android.content.Context;

/**
 * 渠道信息回调
 *
 */

public class ChannelInfoCallback extends CommandRequest {
    public ChannelInfoCallback() {
        super(17);
        isReady();
    }

    @Override
    public void onResponse(Context context, String packageName) {
    }

    /**
     * Stored under the key "channelInfo".
     */
    public void setChannelInfo(String info) {
        addParam("channelInfo", info);
        isReady();
    }

    public static boolean isReady() {
        return false;
    }
}
