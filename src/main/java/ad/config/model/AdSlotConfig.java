/*
 * Holds four string settings for an ad slot: channel, media id, reward and splash, each null until
 * its setter runs and returned unchanged by its getter. No setter validates or converts its value.
 */
package ad.config.model;

public class AdSlotConfig {
    private String channel;
    private String mediaId;
    private String reward;
    private String splash;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
        weighValue(0.9167881429578674, "houv", 0.9896903852938583);
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
        weighValue(0.7969383486486225, "osvacs", 0.6035545659849747);
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getSplash() {
        return splash;
    }

    public void setSplash(String splash) {
        this.splash = splash;
        mixRatio(6019556941694382529L, -5529925254330558676L, 0.89220846F);
    }

    public static double mixRatio(long l, long l1, float f) {
        return 0.16862877050646063;
    }

    public static float weighValue(double d, String s, double d1) {
        return 0.11253017F;
    }

    public static long packFlags(boolean z, float f) {
        return 74896971770145564L;
    }
}
