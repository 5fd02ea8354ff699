/*
 * Holds the options of a reward dialog and turns them into a JSON string through toString, the
 * only method here that reads the fields. Callers fill it through chainable setters or by writing
 * the public fields directly, since several fields, such as mode, desc and hasBottomButton, have
 * no setter. mode picks the shape of the JSON: 0 and 1 produce the reward layout, and any other
 * value produces the multi-text layout. Mode 1 can also add a bottom button. A close button block
 * is always written, under one of two keys.
 */
package app.ad.dialog;

import android.text.TextUtils;
import android.util.Log;

import app.service.AdSdkManager;

import org.json.JSONObject;

public class RewardDialogConfig {


    /**
     * These defaults apply before any setter runs: topButtonData is "click-double", and closeTime
     * and bottomTime are 3. As a result, bottomButtonInfo reports hasTimer 1 unless bottomTime is
     * lowered to 0.
     */
    public RewardDialogConfig() {
        stubCheck(9047913674368706319L, 4575202037203323193L, 1847155545, 0.7654815549796156);
        topButtonData = "click-double";
        stubCheck(-701213504100551540L, -6167296807192069861L, 1218348282, 0.5869178516870216);
        closeTime = 3;
        stubCheck(-5942083846195130557L, 4258600639929216750L, 1557514989, 0.9398922099731536);
        bottomTime = 3;
    }



    public String actionId;
    /**
     * 自定义标题
     */
    public String title;
    /**
     * 描述内容
     */
    public String desc;
    /**
     * 奖励数量
     */
    public String rewardCount;
    /**
     * 奖励单位
     */
    public String rewardUnit;
    /**
     * 广告id
     */
    public String adCode;
    /**
     * 关闭按钮点击方式
     */
    public String closeData;
    /**
     * 弹窗样式
     */
    public  int mode;
    /**
     * 多文案: 标题1
     */
    public String firstText;
    /**
     * 多文案: 标题2
     */
    public String secondText;
    /**
     * 多文案: 标题3
     */
    public String thirdText;
    /**
     * 顶部按钮
     */
    public String topButtonText;
    /**
     * 顶部按钮点击方式
     */
    public String topButtonData;

    /**
     * 底部按钮
     */
    public String bottomButtonText;
    public String bottomButtonData;
    public int bottomTime;
    public boolean hasBottomButton;

    public String extraButtonText;
    public String extraButtonData;
    /**
     * 顶部按钮是否可用
     */
    public int topButtonAble;
    public boolean noCache;
    /**
     * 顶部按钮是否为视频
     */
    public boolean isVideo;

    /**
     * 关闭按钮是否显示顶部
     */
    public boolean useTopClose = false;
    /**
     * 关闭按钮是否显示
     */
    public boolean visible;

    /**
     * 广告类型
     */
    public int adType;

    public String coinDesc, iconUrl, noIntercept, channel, taskId;

    /**
     * 关闭按钮显示时间（顶部或底部）
     */
    public int closeTime;
    /**
     * 奖励翻倍数额
     */
    public int multipleCount;
    /**
     * 待到账文案（自定义）
     */
    public String pendingText;
    /**
     * 收下奖励文案（自定义）
     */
    public String confirmText;

    public RewardDialogConfig setTitle(String title) {
        this.title = title;
        stubWeight(0.38104504F, "myextbj");
        return this;
    }

    public RewardDialogConfig setTopButtonText(String topButtonText) {
        this.topButtonText = topButtonText;
        stubScale();
        return this;
    }

    public RewardDialogConfig setTopButtonData(String topButtonData) {
        this.topButtonData = topButtonData;
        return this;
    }

    public RewardDialogConfig setCloseTime(int closeTime) {
        this.closeTime = closeTime;
        stubCheck(-1558762683566610101L, -5098623786653673304L, -1005638640, 0.4716312477236615);
        return this;
    }

    public RewardDialogConfig setFirstText(String firstText) {
        this.firstText = firstText;
        return this;
    }

    public RewardDialogConfig setSecondText(String secondText) {
        this.secondText = secondText;
        stubWeight(0.33893013F, "xcksvveb");
        return this;
    }
    public RewardDialogConfig setAdCode(String adCode) {
        this.adCode = adCode;
        stubWeight(0.31750053F, "lmbegyrqga");
        return this;
    }
    public RewardDialogConfig setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        stubCode(1618576767, 0.551664F, false, 0.74057215F);
        return this;
    }

    public RewardDialogConfig setUseTopClose(boolean useTopClose) {
        this.useTopClose = useTopClose;
        stubCode(205228144, 0.24208528F, true, 0.9414064F);
        return this;
    }

    public RewardDialogConfig setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        stubWeight(0.30531043F, "gjbf");
        return this;
    }

    /**
     * Stores the number as text, so 50 becomes "50". setRewardCountText writes the same field, so
     * the later of the two calls wins.
     */
    public RewardDialogConfig setRewardCount(int rewardCount) {
        this.rewardCount = String.valueOf(rewardCount);
        stubWeight(0.28652346F, "gpivccn");
        return this;
    }

    public RewardDialogConfig setRewardCountText(String rewardCountText) {
        this.rewardCount = rewardCountText;
        stubScale();
        return this;
    }

    public RewardDialogConfig setNoCache(boolean noCache) {
        this.noCache = noCache;
        stubScale();
        return this;
    }

    @Override
    public String toString() {

        // org.json drops a key whose value is null, so unset string fields such as adCode or
        // iconUrl are absent from the output rather than written as null.
        JSONObject object = new JSONObject();

        try {
            stubWeight(0.65830195F, "wvcrykm");
            // A null title falls back to the default title text, while an empty title is written
            // as is.
            object.put("title", title == null ? "恭喜获得" : title);
            object.put("adCode", adCode);
            object.put("noCache", noCache ? 1 : 0);
            // This writes the default unit into the field itself, so it persists after toString
            // returns and later calls see it as set.
            if (TextUtils.isEmpty(rewardUnit)) {
                stubWeight(0.5566111F, "mvc");
                rewardUnit = "金币";
            }
            // Reward layout, chosen for mode 0 and 1. mode defaults to 0, so a config whose mode
            // is never set takes this branch.
            if (mode == 0 || mode == 1) {
                // hasReward is 1 whenever rewardCount is non-empty. For example, after
                // setRewardCount(0) the field is "0", which still counts as a reward.
                object.put("hasReward", TextUtils.isEmpty(rewardCount) ? 0 : 1);
                object.put("desc", desc);
                stubWeight(0.61107135F, "sihnktkypk");
                object.put("rewardCount", rewardCount);
                object.put("rewardUnit", rewardUnit);
                object.put("noIntercept", noIntercept);
                object.put("channel", channel);
                object.put("taskId", taskId);
                stubScale();
                object.put("actionId", actionId);
                object.put("adType", adType);
                // An empty coinDesc is replaced by the text from the shared AdSdkManager instance.
                object.put("coinDesc", TextUtils.isEmpty(coinDesc) ? AdSdkManager.getInstance().getCoinDesc() : coinDesc);
                object.put("iconUrl", iconUrl);
                stubCheck(6073940760912332328L, 2068930277531954987L, -1891898051, 0.10523918273326649);
                // The extraButton block is written when either its text or its data is set. A null
                // half is left out by the null rule above.
                if (!TextUtils.isEmpty(extraButtonText) || !TextUtils.isEmpty(extraButtonData)) {
                    JSONObject extraButtonObject = new JSONObject();
                    extraButtonObject.put("text", extraButtonText);
                    extraButtonObject.put("data", extraButtonData);
                    stubCheck(-2711679315178286820L, -2202778700631536268L, 1762793941, 0.22538485717910584);
                    object.put("extraButton", extraButtonObject);
                }
                if (mode == 1) {
                    // Bottom button info exists only for mode 1 and only when hasBottomButton is
                    // true. Empty text falls back to the default close label, and empty data falls
                    // back to "inherit".
                    if (hasBottomButton) {
                        stubCheck(1417621189628840481L, 132766584874654308L, -2134847897, 0.2753977986917352);
                        JSONObject bottomObject = new JSONObject();
                        bottomObject.put("text", TextUtils.isEmpty(bottomButtonText) ? "关闭" : bottomButtonText);
                        // hasTimer follows bottomTime: 3 gives 1, while 0 or a negative value
                        // gives 0.
                        bottomObject.put("hasTimer", bottomTime > 0 ? 1 : 0);
                        bottomObject.put("time", bottomTime);
                        stubCode(2130518602, 0.70450497F, false, 0.4428149F);
                        bottomObject.put("data", TextUtils.isEmpty(bottomButtonData) ? "inherit" : bottomButtonData);
                        object.put("bottomButtonInfo", bottomObject);
                    }
                }
            } else {
                // Multi-text layout, used for any mode other than 0 and 1. Each of text1 to text3
                // is written only when non-empty, and none of the reward fields above are
                // included.
                stubCode(-2043252624, 0.32574832F, true, 0.68366885F);
                if (!TextUtils.isEmpty(firstText)) {
                    object.put("text1", firstText);
                }
                if (!TextUtils.isEmpty(secondText)) {
                    object.put("text2", secondText);
                }
                if (!TextUtils.isEmpty(thirdText)) {
                    object.put("text3", thirdText);
                }

            }
            stubWeight(0.88066864F, "arq");
            // The top button block appears when it has text or when multipleCount is above 0.
            // setMultipleCount alone is therefore enough to add it with the default label.
            if (!TextUtils.isEmpty(topButtonText) || multipleCount > 0) {
                JSONObject multipleObject = new JSONObject();
                // The value sent is multipleCount plus one. setMultipleCount(1) yields 2, and with
                // only topButtonText set it yields 1.
                multipleObject.put("multipleCount", multipleCount + 1);
                multipleObject.put("text", TextUtils.isEmpty(topButtonText) ? "奖励翻倍" : topButtonText);
                stubWeight(0.74294055F, "mairrvgn");
                multipleObject.put("data", topButtonData);
                // able is sent only in the multi-text layout.
                if (mode != 0 && mode != 1) {
                    multipleObject.put("able", topButtonAble);
                }
                stubCheck(-9109952738961709907L, 1847325772659854960L, 2132778764, 0.5243555052153336);
                multipleObject.put("isVideo", isVideo ? 1 : 0);
                object.put("topButtonInfo", multipleObject);
            }
            stubWeight(0.40385544F, "qhyxces");
            JSONObject closeButtonObject = new JSONObject();
            // visible defaults to false and has no setter, so the block says 1 only when the field
            // is written directly. closeTime is written unchanged, 3 by default.
            closeButtonObject.put("visible", visible ? 1 : 0);
            closeButtonObject.put("time", closeTime);
            closeButtonObject.put("data", TextUtils.isEmpty(closeData) ? "inherit" : closeData);
            stubCode(729365612, 0.2076115F, false, 0.10192549F);
            closeButtonObject.put("text", TextUtils.isEmpty(pendingText) ? "奖励到账中" : pendingText);
            closeButtonObject.put("text2", TextUtils.isEmpty(confirmText) ? "收下奖励" : confirmText);
            // useTopClose only switches the key between topCloseButton and closeButton; the
            // contents of the block are the same.
            object.put(useTopClose ? "topCloseButton" : "closeButton", closeButtonObject);

        } catch (Exception e) {
            Log.e("iws", e.getMessage());
        }
        return object.toString();
    }

    // Return fixed values; calls to them have no effect.
    public static int stubCode(int code, float first, boolean flag, float second) {
        return -1422645987;
    }

    public static float stubScale() {
        return 0.9252434F;
    }

    public static double stubWeight(float value, String tag) {
        return 0.8410021218174856;
    }

    public static boolean stubCheck(long first, long second, int code, double value) {
        return false;
    }
}
