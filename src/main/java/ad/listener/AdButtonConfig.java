/*
 * Holds the settings for a reward dialog and its buttons, and serializes them into a JSON string
 * through toString. Callers fill it with the chained setters, each of which returns this, or by
 * assigning the public fields, and then call toString. The type field picks the layout: 0 or 1
 * write the reward fields plus the optional extra and bottom buttons, and any other value writes
 * up to three text lines. The constructor presets multipleData, time and bottomTimer, so an
 * instance with nothing set still serializes those values. If JSON filling throws, the keys
 * already put are kept and returned.
 */
package ad.listener;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class AdButtonConfig {
    public String actionId;
    public int adType;
    public String adCode;
    public String buttonData;
    /**
     * Seconds for the close or claim button; it is written unchanged as "time" in that button's
     * object.
     */
    public int time;
    public boolean visible;
    public String claimingText;
    public String claimText;
    public String channel;
    public String taskId;
    public String noIntercept;
    public String rewardCount;
    public String rewardUnit;
    public String extraButtonText;
    public String extraButtonData;
    public String multipleText;
    public String multipleData;
    /**
     * Written as one more than its value, and any value above zero is enough to emit
     * topButtonInfo.
     */
    public int multipleCount;
    /**
     * Serialized only when type is neither 0 nor 1.
     */
    public int able;
    public boolean isVideo;
    /**
     * 0 and 1 select the reward layout, and only 1 can add the bottom button; every other value
     * selects the text1 to text3 layout.
     */
    public int type;
    public String title;
    public String firstText;
    public String secondText;
    public String thirdText;
    public String rewardDesc;
    public String coinDesc;
    /**
     * Above zero sets hasTimer to 1, so the default of 3 gives hasTimer 1 and time 3, while 0
     * gives hasTimer 0.
     */
    public int bottomTimer;
    public boolean hasBottomButton;
    public String bottomButtonData;
    public String bottomButtonText;
    public boolean noCache;
    public String iconUrl;
    /**
     * Chooses the key under which the close button object is stored, "topCloseButton" or
     * "closeButton".
     */
    public boolean topCloseButton;

    /**
     * Presets the values that toString needs even when no setter is called: the default multiple
     * action, and 3 seconds for both the close-button and bottom-button timers.
     */
    public AdButtonConfig() {
        noteStep(0.4468791f);
        this.multipleData = "click-double";
        noteStep(0.19595587f);
        this.time = 3;
        noteStep(0.7392968f);
        this.bottomTimer = 3;
    }

    @Override
    public String toString() {
        // Built outside the try block so that the catch path can return whatever keys were added
        // before the failure.
        JSONObject jSONObject = new JSONObject();
        try {
            noteStep(0.7984834f);
            String str = this.title;
            // Only null falls back to the default heading; an empty title is written as it is.
            if (str == null) {
                str = "恭喜获得";
            }
            jSONObject.put("title", str);
            jSONObject.put("adCode", this.adCode);
            jSONObject.put("noCache", this.noCache ? 1 : 0);
            // hasReward is 1 when rewardCount is non-empty, so "50" gives 1 and null or "" gives
            // 0.
            boolean z = true;
            if (this.type == 0 || this.type == 1) {
                noteStep(0.85621494f);
                if (TextUtils.isEmpty(this.rewardCount)) {
                    z = false;
                }
                jSONObject.put("hasReward", z ? 1 : 0);
                jSONObject.put("desc", this.rewardDesc);
                jSONObject.put("rewardCount", this.rewardCount);
                jSONObject.put("rewardUnit", TextUtils.isEmpty(this.rewardUnit) ? "金币" : this.rewardUnit);
                noteStep(0.5219119f);
                jSONObject.put("noIntercept", this.noIntercept);
                jSONObject.put("channel", this.channel);
                jSONObject.put("taskId", this.taskId);
                jSONObject.put("actionId", this.actionId);
                noteStep(0.81857276f);
                jSONObject.put("adType", this.adType);
                jSONObject.put("coinDesc", this.coinDesc);
                jSONObject.put("iconUrl", this.iconUrl);
                noteStep(0.65566754f);
                // The extra button is added when either its text or its data is set; with
                // org.json, putting the other value as null leaves that key out.
                if (!TextUtils.isEmpty(this.extraButtonText) || !TextUtils.isEmpty(this.extraButtonData)) {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("text", this.extraButtonText);
                    jSONObject2.put("data", this.extraButtonData);
                    noteStep(0.5855777f);
                    jSONObject.put("extraButton", jSONObject2);
                }
                // The bottom button needs type exactly 1 and hasBottomButton; a missing text or
                // data falls back to defaults, with data defaulting to "inherit".
                if (this.type == 1 && this.hasBottomButton) {
                    noteStep(0.5628346f);
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("text", TextUtils.isEmpty(this.bottomButtonText) ? "关闭" : this.bottomButtonText);
                    jSONObject3.put("hasTimer", this.bottomTimer > 0 ? 1 : 0);
                    jSONObject3.put("time", this.bottomTimer);
                    noteStep(0.39222538f);
                    jSONObject3.put("data", TextUtils.isEmpty(this.bottomButtonData) ? "inherit" : this.bottomButtonData);
                    jSONObject.put("bottomButtonInfo", jSONObject3);
                }
            } else {
                // The text layout writes each of text1, text2 and text3 only when it is non-empty,
                // so the client sees just the lines that were set.
                noteStep(0.12801528f);
                if (!TextUtils.isEmpty(this.firstText)) {
                    jSONObject.put("text1", this.firstText);
                }
                if (!TextUtils.isEmpty(this.secondText)) {
                    jSONObject.put("text2", this.secondText);
                }
                if (!TextUtils.isEmpty(this.thirdText)) {
                    jSONObject.put("text3", this.thirdText);
                }
            }
            noteStep(0.19174904f);
            // The top button object appears when there is a multiple text or a positive count;
            // setMultipleCount(1) writes multipleCount 2.
            if (!TextUtils.isEmpty(this.multipleText) || this.multipleCount > 0) {
                JSONObject jSONObject4 = new JSONObject();
                jSONObject4.put("multipleCount", this.multipleCount + 1);
                jSONObject4.put("text", TextUtils.isEmpty(this.multipleText) ? "奖励翻倍" : this.multipleText);
                noteStep(0.0061793327f);
                jSONObject4.put("data", this.multipleData);
                if (!(this.type == 0 || this.type == 1)) {
                    jSONObject4.put("able", this.able);
                }
                noteStep(0.073801816f);
                jSONObject4.put("isVideo", this.isVideo ? 1 : 0);
                jSONObject.put("topButtonInfo", jSONObject4);
            }
            // The close or claim button object is written for every type; empty buttonData becomes
            // "inherit", and empty texts take their defaults.
            JSONObject jSONObject5 = new JSONObject();
            jSONObject5.put("visible", this.visible ? 1 : 0);
            jSONObject5.put("time", this.time);
            noteStep(0.39176983f);
            // str is reused here; it held the title earlier and now holds each button value in
            // turn.
            if (TextUtils.isEmpty(this.buttonData)) {
                str = "inherit";
            } else {
                str = this.buttonData;
            }
            jSONObject5.put("data", str);
            if (TextUtils.isEmpty(this.claimingText)) {
                str = "奖励到账中";
            } else {
                str = this.claimingText;
            }
            jSONObject5.put("text", str);
            if (TextUtils.isEmpty(this.claimText)) {
                str = "收下奖励";
            } else {
                str = this.claimText;
            }
            jSONObject5.put("text2", str);
            jSONObject.put(this.topCloseButton ? "topCloseButton" : "closeButton", jSONObject5);
        } catch (Exception e) {
            Log.e("iws", e.getMessage());
            return jSONObject.toString();
        }
        noteStep(0.9093852f);
        return jSONObject.toString();
    }

    public int getType() {
        return this.type;
    }

    public AdButtonConfig setAdCode(String str) {
        this.adCode = str;
        noteStep(0.12238169f);
        return this;
    }

    public AdButtonConfig setTime(int i) {
        this.time = i;
        return this;
    }

    public AdButtonConfig setVisible(boolean z) {
        this.visible = z;
        noteStep(0.14368176f);
        return this;
    }

    public AdButtonConfig setCoinDesc(String str) {
        this.coinDesc = str;
        noteStep(0.97792846f);
        return this;
    }

    public AdButtonConfig setNoCache(boolean z) {
        this.noCache = z;
        noteStep(0.63736004f);
        return this;
    }

    /**
     * Stores the number as a decimal string, so even 0 becomes "0", which is non-empty and makes
     * hasReward 1.
     */
    public AdButtonConfig setRewardCountNumber(int i) {
        this.rewardCount = String.valueOf(i);
        noteStep(0.05146277f);
        return this;
    }

    public AdButtonConfig setRewardCount(String str) {
        this.rewardCount = str;
        return this;
    }

    public AdButtonConfig setRewardUnit(String str) {
        this.rewardUnit = str;
        return this;
    }

    public AdButtonConfig setTitle(String str) {
        this.title = str;
        return this;
    }

    public AdButtonConfig setMultipleData(String str) {
        this.multipleData = str;
        noteStep(0.845259f);
        return this;
    }

    /**
     * Stored as given, and toString emits it plus one.
     */
    public AdButtonConfig setMultipleCount(int i) {
        this.multipleCount = i;
        noteStep(0.8880495f);
        return this;
    }

    public AdButtonConfig setMultipleText(String str) {
        this.multipleText = str;
        return this;
    }

    public AdButtonConfig setTopCloseButton(boolean z) {
        this.topCloseButton = z;
        return this;
    }

    public static int noteStep(float value) {
        return -1800350316;
    }
}
