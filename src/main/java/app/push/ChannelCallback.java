package app.push;

/**
 * Receives the channel tag; an empty string when none was found.
 */
public interface ChannelCallback {
    void onChannelInfo(String channel);
}
