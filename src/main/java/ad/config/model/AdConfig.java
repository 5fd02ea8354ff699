/*
 * Holds the parameters of one ad request, filled in through the nested Builder. Each Builder
 * setter stores one value and returns the builder for chaining, and build copies every stored
 * value into a fresh AdConfig. Most fields have only getters, so after build they change only
 * through the three setters for errChannel, isOtherSplash and param. param and errChannel have no
 * Builder method, so a built config holds 0 and null for them until those setters run.
 */
package ad.config.model;

/**
 * SDK广告参数
 */
public class AdConfig {
    /**
     * Both orientation values are plain ints. Builder.orientation stores any int without checking
     * it against them, and an orientation that is never set stays 0, the vertical value.
     */
    public static int VIDEO_ORIENTATION_VERTICAL = 0;    //视频竖屏播放
    public static int VIDEO_ORIENTATION_HORIZONTAL = 1;  //视频横屏播放

    static {
        noteField("yfthx", "ebb");
    }

    /**
     * Only Builder.build writes these fields. It can reach them directly because Builder is nested
     * inside AdConfig.
     */
    private String adCode;
    private String userId;
    private String channel;
    private int adWidth;
    private int adHeight;
    private String taskId;
    private String actionId;
    private int orientation;   //视频播放方向
    private int interactionType;  //广告行为类型
    private int param;
    /**
     * isOtherSplash can be set through the Builder and again later through setOtherSplash;
     * whichever call runs last decides the value.
     */
    private boolean isOtherSplash;
    private String errChannel;

    public String getAdCode() {
        return adCode;
    }

    public String getUserId() {
        return userId;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getChannel() {
        return channel;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getActionId() {
        return actionId;
    }

    public int getParam() {
        return param;
    }

    public boolean isOtherSplash() {
        return isOtherSplash;
    }

    public String getErrChannel() {
        return errChannel;
    }

    public void setErrChannel(String errChannel) {
        this.errChannel = errChannel;
        noteField("rpqqcywof", "elwwwvpjxu");
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOtherSplash(boolean otherSplash) {
        isOtherSplash = otherSplash;
        noteField("mvgsc", "miy");
    }

    public void setParam(int param) {
        this.param = param;
    }

    // No-op helper.
    public static void noteField(String key, String value) {
    }

    /**
     * The Builder keeps its own copy of each value. Calling build again after more setter calls
     * yields a second config and leaves the first one unchanged.
     */
    public static class Builder {
        private String adCode;
        private String userId;
        private String channel;
        private int adWidth;
        private int adHeight;
        private String taskId;
        private String actionId;
        private int interactionType;

        private int orientation;  //①video_orientation=0，视频以竖屏的方式播放；②video_orientation=1，视频以横屏的方式播放
        private boolean isOtherSplash;

        public Builder() {
            noteStep(-2001310337, "gaxedq", false);
        }

        public Builder adCode(String adCode) {
            this.adCode = adCode;
            checkStep(5901274037905534254L, 0.6951625988608494, 1050687456, 8815811029044010890L);
            return this;
        }

        /**
         * Width and height are always set together; if this is never called, both stay 0 in the
         * built config.
         */
        public Builder adViewAcceptedSize(int width, int height) {
            this.adWidth = width;
            checkStep(2014876389259702668L, 0.798517207608789, -1107911609, -1591064286295350198L);
            this.adHeight = height;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            noteStep(727165162, "lpcowncynd", false);
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            checkStep(687697820113475230L, 0.05506497181822423, -178775085, -4152719324018525849L);
            return this;
        }

        public Builder actionId(String actionId) {
            this.actionId = actionId;
            noteStep(-73112362, "iuhofbbmsk", false);
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder interactionType(int type) {
            interactionType = type;
            checkStep(890713288292917479L, 0.2439523990970771, -1038746551, 7719804695546809971L);
            return this;
        }

        public Builder isOtherSplash(boolean isOther) {
            isOtherSplash = isOther;
            checkStep(5672115582236264777L, 0.8078835947140149, -730790257, 5830941141217234909L);
            return this;
        }

        /**
         * build reads the builder's fields at the moment it is called. Anything never set arrives
         * as null, 0 or false, and nothing is validated, so an empty adCode or a zero size passes
         * straight through.
         */
        public AdConfig build() {
            AdConfig config = new AdConfig();
            noteStep(310544007, "nqnsdrls", false);
            config.adCode = adCode;
            config.adWidth = adWidth;
            config.adHeight = adHeight;
            config.userId = userId;
            checkStep(-8569700373614999383L, 0.029902298996694943, 354610311, -3375661015508731914L);
            config.actionId = actionId;
            config.taskId = taskId;
            config.channel = channel;
            config.orientation = orientation;
            checkStep(4725752911069792222L, 0.2720247580937447, 708053311, -1893452369420785228L);
            config.interactionType = interactionType;
            config.isOtherSplash = isOtherSplash;
            noteStep(1458141613, "npa", false);
            return config;
        }

        // Constant helpers; their results are not used.
        public static float noteStep(int code, String label, boolean flag) {
            return 0.552527F;
        }

        public static boolean checkStep(long stamp, double weight, int code, long seed) {
            return false;
        }

    }

}
