/*
 * Holds the same reward settings as RewardAdInfo, minus the icon URL, as a mutable configuration
 * object. It is created through a six-argument constructor and adjusted through setters. No
 * assignment is validated, and reward count and unit stay free-form Strings.
 */
package ad.config.model;

/**
 * 配置
 *
 */

public class RewardConfig {

    private String rewardUnit;
    private String rewardCount;
    private String adCode;
    private String title;
    private String text;
    /**
     * A plain int with no range check, so zero or negative values are stored exactly as given.
     */
    private int multipleCount;

    /**
     * Arguments come in the order title, adCode, multipleCount, text, rewardCount, rewardUnit.
     * Five are Strings, so swapping any two of them compiles without complaint. Unlike the
     * RewardAdInfo constructor, there is no leading iconUrl parameter, so the two constructors'
     * argument positions do not line up.
     */
    public RewardConfig(String title, String adCode, int multipleCount, String text,
            String rewardCount, String rewardUnit) {
        this.title = title;
        notifyAdUpdated();
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        this.text = text;
        this.rewardCount = rewardCount;
        nextSequence();
        this.rewardUnit = rewardUnit;
    }

    public String getAdCode() {
        return adCode;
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
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        validateMultiple(1000575869, 1423357757, 0.7129161F, 0.8607633F);
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        notifyAdUpdated();
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        notifyRewardUpdated();
    }

    public void setText(String text) {
        this.text = text;
        notifyAdUpdated();
    }

    public void setTitle(String title) {
        this.title = title;
        notifyRewardUpdated();
    }
    
    public static void notifyAdUpdated() { /* No-op */ }
    
    public static boolean validateMultiple(int start, int limit, float flag, float offset) { return true; }
    
    public static int nextSequence() { return -1998871902; }
    
    public static void notifyRewardUpdated() { /* No-op */ }
    
    public static float computeRewardRate(String adCode, String skuCode, String tag, long providerId) { return 0.0390805F; }
}
