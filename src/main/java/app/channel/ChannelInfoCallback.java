/*
 * Turns the network result of a channel lookup into one channel string for a ChannelCallback,
 * logging each outcome. An HTTP error and a response that is not a ChannelResponse both report an
 * empty string, so the listener hears back once whichever handler runs.
 */
package app.channel;

import android.text.TextUtils;

import app.device.Logger;
import app.sdk.core.net.HttpCallback;
import app.sdk.core.net.HttpError;
import app.sdk.core.net.HttpResponse;
import app.playtime.ChannelResponse;
import app.push.ChannelCallback;

public final class ChannelInfoCallback implements HttpCallback {
    /**
     * May be null; both handlers then only log.
     */
    public final ChannelCallback listener;

    public ChannelInfoCallback(ChannelCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(HttpError error) {
        if (error != null) {
            Logger.i("NetChannelReader", "requestChannelInfo, error = " + error.getMessage() + ", error code = "
                    + error.getCode());
        }
        if (listener != null) {
            // A failure is reported as an empty channel rather than skipped, so a caller waiting
            // on the callback still gets an answer.
            listener.onChannelInfo("");
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        String tag;
        if (response instanceof ChannelResponse) {
            ChannelResponse channelResponse = (ChannelResponse) response;
            tag = channelResponse.getChannel();
            Logger.log("NetChannelReader", "requestChannelInfo, msg = " + channelResponse.getMsg()
                    + ", code = " + channelResponse.getCode() + ", hasChannel = "
                    + !TextUtils.isEmpty(tag));
        } else {
            Logger.e("NetChannelReader", "requestChannelInfo, entity parse error!");
            // A reply of any other type is treated the same as having no channel.
            tag = "";
        }
        if (listener != null) {
            listener.onChannelInfo(tag);
        }
    }
}
