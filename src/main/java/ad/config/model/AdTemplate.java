/*
 * Describes app-wide settings as one Serializable object: string flags and ids, a download prompt
 * block, risk limits, reward-video tip text, navigation lists and a live-state interval array.
 * Setters and getters store and return values directly, without checks or copies, so the arrays
 * and lists handed out are the same objects held inside. Download, GuideInfo and
 * BottomNavigationList are inner classes tied to an enclosing AdTemplate, while RiskIndicator is
 * static and can exist alone.
 */
package ad.config.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * There is no serialVersionUID, so the JVM derives one from the class shape; adding or changing
 * members changes it, and instances serialized before the change then fail to load.
 */
public class AdTemplate implements Serializable {
    /**
     * Kept as text rather than a boolean, so any yes/no meaning has to be read from the string;
     * null until set.
     */
    private String requirePrivacyAgreement;
    private String xiQuAppID;
    private String weChatAppID;
    private Download download;
    /**
     * Stored as given, like rewardVideoTips, and null when never set.
     */
    private String showRewardVideoTips;
    private RiskIndicator riskIndicator;
    private String rewardVideoTips;
    private BottomNavigationList bottomNavigationList;
    /**
     * The same array is returned by getLiveStateInterval(), so a caller writing into it changes
     * this template.
     */
    private int[] liveStateInterval;
    private BottomNavigationList verifyBottomNavigationList;
    /**
     * The list object itself is kept, so outside changes to it show up here, and serializing
     * requires the list and every element to be serializable.
     */
    private List<BottomNavigationList> channelNavigationList;
    private String umengAppkey;
    /**
     * These two strings are ordinary fields, so they are written out with the rest of the template
     * whenever it is serialized.
     */
    private String umengMessageSecret;

    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
        scaleValue(0.019255606086462373);
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
        matchesFilter(0.015437782F, false, "askcola");
    }

    public Download getDownload() {
        return download;
    }

    public void setDownload(Download download) {
        this.download = download;
        matchesFilter(0.80217874F, false, "qfrrwgpvou");
    }

    public String getShowRewardVideoTips() {
        return showRewardVideoTips;
    }

    public void setShowRewardVideoTips(String showRewardVideoTips) {
        this.showRewardVideoTips = showRewardVideoTips;
        scaleValue(0.6520946273539105);
    }

    public RiskIndicator getRiskIndicator() {
        return riskIndicator;
    }

    public void setRiskIndicator(RiskIndicator riskIndicator) {
        this.riskIndicator = riskIndicator;
        matchesFilter(0.8755339F, true, "imgfgskmhh");
    }

    public String getRewardVideoTips() {
        return rewardVideoTips;
    }

    public void setRewardVideoTips(String rewardVideoTips) {
        this.rewardVideoTips = rewardVideoTips;
        isFlagSet(false);
    }

    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        this.bottomNavigationList = bottomNavigationList;
        isFlagSet(false);
    }

    public int[] getLiveStateInterval() {
        return liveStateInterval;
    }

    public void setLiveStateInterval(int[] liveStateInterval) {
        this.liveStateInterval = liveStateInterval;
    }

    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;
        computeWeight(0.6483952848102456, "uyeeqxjj", -1354317128);
    }

    public List<BottomNavigationList> getChannelNavigationList() {
        return channelNavigationList;
    }

    public void setChannelNavigationList(List<BottomNavigationList> channelNavigationList) {
        this.channelNavigationList = channelNavigationList;
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
        scaleValue(0.8007716881421294);
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
        isFlagSet(true);
    }

    public static boolean matchesFilter(float f, boolean z, String s) {
        return false;
    }

    public static boolean isFlagSet(boolean z) {
        return false;
    }

    public static float scaleValue(double d) {
        return 0.17540646F;
    }

    public static float computeWeight(double d, String s, int i) {
        return 0.06558019F;
    }

    /**
     * As a non-static inner class, a Download can only be created from an AdTemplate instance and
     * holds a hidden reference to it, so serializing a Download also writes its outer template.
     * The int fields read 0 and onoff reads false until set.
     */
    public class Download implements Serializable {
        private int autoTime;
        private boolean onoff;
        private int interval;
        private int ejectCount;
        /**
         * Each GuideInfo entry carries a package name and a url; the list is stored as given and
         * may be null.
         */
        private List<GuideInfo> list;

        public int getAutoTime() {
            return autoTime;
        }

        public void setAutoTime(int autoTime) {
            this.autoTime = autoTime;
            notifyChanged();
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            blendRatio(0.5254026882949225, 0.15303722075091686, false);
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
            notifyChanged();
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            notifyChanged();
        }

        public List<GuideInfo> getList() {
            return list;
        }

        public void setList(List<GuideInfo> list) {
            this.list = list;
            notifyChanged();
        }

        public static void notifyChanged() {}

        public static double blendRatio(double d, double d1, boolean z) {
            return 0.8992351038945912;
        }
    }

    /**
     * Like Download, an instance needs an enclosing AdTemplate and serializes it together with its
     * two strings.
     */
    public class GuideInfo implements Serializable {
        private String packageName;
        private String url;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public static double defaultWeight() {
            return 0.41625286526789196;
        }

        public static int resolveIndex(int i, float f, int i1) {
            return 1676799769;
        }

        public static boolean isAboveThreshold(double d) {
            return false;
        }
    }

    /**
     * As a static nested class it can be created and serialized without an AdTemplate. Every count
     * and limit is an int that reads 0 until its setter runs, so an unset value cannot be told
     * apart from an explicit 0.
     */
    public static class RiskIndicator implements Serializable {
        private boolean showExitNow;
        private int limit;
        private int multiClickCount;
        private int clickManyTimesInterval;
        private int displayCount;
        private int multiAdCount;
        private int ctrDisplayCount;
        private int ctr;
        private int ecpmDuration;
        private int splashLimit;
        private int ecpm;
        private int ecpmCount;
        private int feedLimit;

        public boolean isShowExitNow() {
            return showExitNow;
        }

        public void setShowExitNow(boolean showExitNow) {
            this.showExitNow = showExitNow;
            applyBounds(0.4956677F, 0.231385F, -905868077, 0.9691174F);
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
            combineIds(1304054112, 9874069);
        }

        public int getMultiClickCount() {
            return multiClickCount;
        }

        public void setMultiClickCount(int multiClickCount) {
            this.multiClickCount = multiClickCount;
        }

        public int getClickManyTimesInterval() {
            return clickManyTimesInterval;
        }

        public void setClickManyTimesInterval(int clickManyTimesInterval) {
            this.clickManyTimesInterval = clickManyTimesInterval;
            applyBounds(0.9246325F, 0.52613056F, 644025215, 0.07051247F);
        }

        public int getDisplayCount() {
            return displayCount;
        }

        public void setDisplayCount(int displayCount) {
            this.displayCount = displayCount;
            combineIds(1016361610, -577735265);
        }

        public int getMultiAdCount() {
            return multiAdCount;
        }

        public void setMultiAdCount(int multiAdCount) {
            this.multiAdCount = multiAdCount;
            computeHash("vwmcpt", -6034410822333661207L, 0.44483227F, 0.38572216F);
        }

        public int getCtrDisplayCount() {
            return ctrDisplayCount;
        }

        public void setCtrDisplayCount(int ctrDisplayCount) {
            this.ctrDisplayCount = ctrDisplayCount;
            recordRatio(0.09161048134464866);
        }

        public int getCtr() {
            return ctr;
        }

        public void setCtr(int ctr) {
            this.ctr = ctr;
            combineIds(-1927838571, -1636374221);
        }

        public int getEcpmDuration() {
            return ecpmDuration;
        }

        public void setEcpmDuration(int ecpmDuration) {
            this.ecpmDuration = ecpmDuration;
            applyBounds(0.2575662F, 0.33250225F, 224234973, 0.807721F);
        }

        public int getSplashLimit() {
            return splashLimit;
        }

        public void setSplashLimit(int splashLimit) {
            this.splashLimit = splashLimit;
            applyBounds(0.3173101F, 0.27189285F, -889046828, 0.27600968F);
        }

        public int getEcpm() {
            return ecpm;
        }

        public void setEcpm(int ecpm) {
            this.ecpm = ecpm;
        }

        public int getEcpmCount() {
            return ecpmCount;
        }

        public void setEcpmCount(int ecpmCount) {
            this.ecpmCount = ecpmCount;
            recordRatio(0.6827542575507577);
        }

        public int getFeedLimit() {
            return feedLimit;
        }

        public void setFeedLimit(int feedLimit) {
            this.feedLimit = feedLimit;
            computeHash("nnmyevtfdk", 4410146641383531432L, 0.9917918F, 0.041831076F);
        }

        public static int computeHash(String s, long l, float f, float f1) {
            return -654246763;
        }

        public static long combineIds(int i, int i1) {
            return 8607198111136461160L;
        }

        public static void applyBounds(float f, float f1, int i, float f2) {}

        public static void recordRatio(double d) {}
    }

    /**
     * Tied to an enclosing AdTemplate like Download. Nothing here keeps defaultIndex or
     * defaultIndexV2 within the size of list.
     */
    public class BottomNavigationList implements Serializable {
        private int defaultIndex;
        /**
         * The maps take any Object values, so their shape is unchecked, and serializing succeeds
         * only if every map and value is serializable at runtime.
         */
        private List<Map<String, Object>> list;
        private int defaultIndexV2;
        private List<String> channel;

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
        }

        public List<Map<String, Object>> getList() {
            return list;
        }

        public void setList(List<Map<String, Object>> list) {
            this.list = list;
        }

        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
            validateIndex(false, 0.2864161F, true, true);
        }

        public List<String> getChannel() {
            return channel;
        }

        public void setChannel(List<String> channel) {
            this.channel = channel;
            computeChecksum(0.9765374F, -533047993);
        }

        public static long computeChecksum(float f, int i) {
            return 6659840092913601550L;
        }

        public static boolean validateIndex(boolean z, float f, boolean z1, boolean z2) {
            return true;
        }
    }

}
