/*
 * Carries the display data for one reward ad: icon, title, ad code, reward count and unit, text
 * and a multiple count. Every value is supplied through the constructor and can be replaced later
 * through setters. No setter checks or converts what it stores.
 */
package ad.config.model;

/**
 * 广告信息
 *
 */

public class RewardAdInfo {


    private String iconUrl;
    private String title;
    private String adCode;
    /**
     * Stored as text, so a value such as "100" is never parsed or range-checked here.
     */
    private String rewardCount;
    private String rewardUnit;
    private String text;
    private int multipleCount;

    /**
     * The parameter order differs from the field order. multipleCount is fourth and text fifth,
     * ahead of rewardCount and rewardUnit. Six of the seven arguments are Strings, so swapping two
     * of them still compiles and silently stores values in the wrong fields.
     */
    public RewardAdInfo(String iconUrl, String title, String adCode, int multipleCount, String text,
            String rewardCount, String rewardUnit) {
        refreshCache();
        this.iconUrl = iconUrl;
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        trackUpdate("uagw", 0.25305206039747763, 0.09616917F);
        this.text = text;
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
        trackUpdate("smtkovkh", 0.544928277489513, 0.93070185F);
    }

    public String getAdCode() {
        return adCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getMultipleCount() {
        return multipleCount;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
        logFieldChange(true, "tketdkb", false);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        logFieldChange(false, "khdkp", false);
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        refreshCache();
    }

    public void setText(String text) {
        this.text = text;
        logFieldChange(false, "woslig", false);
    }

    public void setTitle(String title) {
        this.title = title;
        trackUpdate("aeggssc", 0.7868465978984381, 0.27976578F);
    }
    
    public static double trackUpdate(String key, double ratio, float scale) { return 0.1364304391637563; }
    
    public static float refreshCache() { return 0.55175805F; }
    
    public static double logFieldChange(boolean enabled, String metadata, boolean enabled1) { return 0.5187263420692491; }
}
