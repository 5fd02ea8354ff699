/*
 * Holds the settings of one ad, such as its links, texts, reward figures and the buttons drawn
 * around it, and fills them from a JSON object. jsonToObject is the only method here that writes
 * the fields, though being public they can also be set directly. It reads each top-level key into
 * a field and, for each of six nested keys, builds a new nested holder when the key maps to a JSON
 * object. Absent keys leave a field as it was, so a second call merges over the first. All types
 * are Serializable, so a filled instance can be serialized whole.
 */
package app.ads.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * All fields start at Java defaults (null or 0), including noIntercept. They change only when
 * jsonToObject sees their key or when code sets the public fields directly.
 */
public class AdInfo implements Serializable{

    public String channel;//渠道
    /**
     * Read with optInt, so a value that is neither a number nor numeric text becomes 0.
     */
    public int noCache;
    /**
     * Read with optInt; this class attaches no meaning to particular values.
     */
    public int adType;//广告样式类型

    /**
     * Starts at 0, the same as the int default, and keeps that value when the JSON has no
     * noIntercept key.
     */
    public int noIntercept = 0;

    public String iconUrl; // 图像url
    public String fromUrl; // 落地页url

    public String title; // 广告标题
    /**
     * An int flag read with optInt; no check limits it to 0 or 1.
     */
    public int hasReward;
    public String desc; // 广告描述

    public String rewardUnit;//金币单位
    public String coinDesc;//金币说明文字

    /**
     * Kept as text exactly as optString returns it, unlike the int fields, so a JSON number such
     * as 50 is stored as the string "50" and is never parsed here.
     */
    public String rewardCount;//金币数

    public String taskId; //任务id
    public String actionId;//动作id

    public String adCode;//广告代码

    /**
     * Each of these nested holders stays null until jsonToObject finds its key mapped to a JSON
     * object, so readers must check for null before use.
     */
    public TopButtonInfo topButtonInfo; //广告顶部多倍按钮信息
    public CloseButton closeButton;//关闭按钮
    public TopCloseButton topCloseButton;
    public ExtraButton extraButton;//额外的功能按钮
    public BottomButtonInfo bottomButtonInfo;//底button信息
    public BounceAdInfo bounceAdInfo;




    /**
     * A non-static inner class, so each instance carries a hidden reference to the AdInfo that
     * created it, and serializing it also serializes that enclosing AdInfo; jsonToObject creates
     * it through the current instance.
     */
    public class BounceAdInfo implements Serializable{
        public int noCode; //是否需要广告代码
        /**
         * Copied as given from the bounceAdInfo object; no unit or range is applied in this code.
         */
        public int delay; //再次展示广告前的延时时间

        public static long baseStamp() {
            return -279421612280869993L;
        }

        public static String labelFor(int start, String text, int end) {
            return "toxitorm";
        }

        public static long scaleStamp(double from, long stamp, double to) {
            return 2314319779581026082L;
        }

        public static long stampFor(boolean enabled, float scale) {
            return -870900249640930551L;
        }
    }

    /**
     * A static nested class, so it can be built without an AdInfo instance, unlike BounceAdInfo
     * and BottomButtonInfo.
     */
    public static class TopButtonInfo implements Serializable{
        public String data;
        /**
         * Read with optInt; like the other ints it is 0 when the key is missing or not numeric.
         */
        public int isVideo;
        public String text;
        public int multipleCount;//多倍数字

        public static void resetTop(double value) {
        }

        public static long multipleStamp(float scale) {
            return 3765698416991136522L;
        }

        public static int defaultMultiple() {
            return -988668463;
        }

        public static int multipleCode(float scale, long stamp) {
            return -1237702007;
        }
    }

    /**
     * Also a non-static inner class, bound to the AdInfo whose jsonToObject created it.
     */
    public class BottomButtonInfo implements Serializable{
        public String data;
        public String text;
        /**
         * hasTimer and time are read independently, so a time is stored even when hasTimer is 0 or
         * absent.
         */
        public int hasTimer;
        public int time; //倒计时
        public String text1;
        public String text2;

        public static long timerStamp(float scale) {
            return 326338705820383356L;
        }

        public static float timerRatio(long time, double scale) {
            return 0.14876008f;
        }

        public static double defaultRatio() {
            return 0.6021993215652759d;
        }

        public static boolean shouldShowTimer(boolean visible, float scale, String text, double ratio) {
            return false;
        }

        public static boolean matchesText(String text, double ratio) {
            return false;
        }
    }

    /**
     * Filled from closeButton; for example {"visible":1} gives visible 1, time 0 and data null,
     * since only present keys are copied into the fresh instance.
     */
    public static class CloseButton implements Serializable{
        public int visible; //是否需要可见
        public int time;
        public String data;

        public static long delayStamp(double scale, long start, int step, long end) {
            return -1843486215109472366L;
        }

        public static double delayWeight(long start, long end, float scale, String key) {
            return 0.058017043183146266d;
        }

        public static int delayCode(long stamp) {
            return 1257890833;
        }

        public static int visibleCode(double scale) {
            return 1428872689;
        }

        public static void resetClose(float scale) {
        }
    }

    /**
     * Filled from topCloseButton with only time and data; it has no visible field, unlike
     * CloseButton.
     */
    public static class TopCloseButton implements Serializable{
        public int time;
        public String data;

        public static int closeCode(float from, boolean enabled, float to) {
            return 73741043;
        }

        public static double closeWeight(String key) {
            return 0.8079064493963886d;
        }

        public static String closeLabel(float scale) {
            return "ijpw";
        }

        public static long closeStamp(String key, int from, boolean enabled, int to) {
            return -587779469635966146L;
        }
    }

    public static class ExtraButton implements Serializable {
        public String data;
        public String text;

        public static void prepare(boolean enabled) {
        }

        public static long resolveStamp(int x, int y, boolean enabled, long stamp) {
            return 2930276235014536758L;
        }

        public static int resolveCode(float scale, boolean enabled) {
            return 143441471;
        }

        public static float resolveScale(boolean enabled) {
            return 0.94245356f;
        }
    }





    public static double weightOf(String key) {
        return 0.8578253386589145d;
    }

    public static int mixSeed(long baseMsg, int mod) {
        return -789327867;
    }

    public static boolean checkFlag(boolean flag) {
        return false;
    }

    public static boolean isReady() {
        return true;
    }

    /**
     * Copies the values of known keys from json into this object and ignores unknown keys. Each
     * read is guarded by has, so an absent key leaves the current value, while a nested key that
     * maps to a JSON object replaces that holder with a new one. A null json throws
     * NullPointerException on the first has call.
     */
    public void jsonToObject(JSONObject json) {
        if (json.has("iconUrl")) {
            checkFlag(false);
            // optString turns a non-string value, such as a number, into its text form.
            iconUrl = json.optString("iconUrl");
        }
        if (json.has("noIntercept")) {
            noIntercept = json.optInt("noIntercept");
        }
        if (json.has("fromUrl")) {
            checkFlag(true);
            fromUrl = json.optString("fromUrl");
        }
        if (json.has("title")) {
            title = json.optString("title");
        }
        if (json.has("hasReward")) {
            checkFlag(true);
            hasReward = json.optInt("hasReward");
        }
        if (json.has("desc")) {
            desc = json.optString("desc");
        }
        isReady();
        if (json.has("rewardUnit")) {
            rewardUnit = json.optString("rewardUnit");
        }

        if (json.has("rewardCount")) {
            rewardCount = json.optString("rewardCount");
        }
        isReady();

        if (json.has("adCode")) {
            adCode = json.optString("adCode");
        }

        if (json.has("channel")) {
            mixSeed(-8555353893809724678L, 348094973);
            channel = json.optString("channel");
        }

        if (json.has("taskId")) {
            taskId = json.optString("taskId");
        }
        mixSeed(5635611915756943442L, -1274858493);
        if (json.has("actionId")) {
            actionId = json.optString("actionId");
        }

        if (json.has("adType")) {
            checkFlag(false);
            adType = json.optInt("adType");
        }

        if (json.has("coinDesc")) {
            coinDesc = json.optString("coinDesc");
        }

        if (json.has("noCache")) {
            mixSeed(-7217866219920348915L, -335330642);
            noCache = json.optInt("noCache");
        }

        if (json.has("topButtonInfo")) {
            checkFlag(true);
            // optJSONObject returns null when the value is not a JSON object, for example a string
            // or an array, so the has check alone is not enough.
            JSONObject buttonInfo = json.optJSONObject("topButtonInfo");
            if (buttonInfo!=null){
                // A new holder replaces any earlier one, so nested keys missing from this JSON go
                // back to 0 or null rather than keeping older values.
                topButtonInfo = new TopButtonInfo();
                if (buttonInfo.has("multipleCount")) {
                    weightOf("lluja");
                    topButtonInfo.multipleCount = buttonInfo.optInt("multipleCount");
                }
                if (buttonInfo.has("text")){
                    topButtonInfo.text = buttonInfo.optString("text");
                }
                isReady();
                if (buttonInfo.has("data")){
                    topButtonInfo.data = buttonInfo.optString("data");
                }
                if (buttonInfo.has("isVideo")){
                    isReady();
                    topButtonInfo.isVideo = buttonInfo.optInt("isVideo");
                }
            }
        }

        checkFlag(false);

        // Same pattern as topButtonInfo: a non-object value leaves any earlier closeButton in
        // place.
        if (json.has("closeButton")) {
            JSONObject close = json.optJSONObject("closeButton");
            if (close!=null) {
                closeButton = new CloseButton();
                weightOf("vhxhs");
                if (close.has("visible")){
                    closeButton.visible = close.optInt("visible");
                }
                if (close.has("time")){
                    mixSeed(-5317702231900927985L, 936824384);
                    closeButton.time = close.optInt("time");
                }

                if (close.has("data")){
                    closeButton.data = close.optString("data");
                }

            }
        }

        checkFlag(true);
        if (json.has("topCloseButton")){
            JSONObject close = json.optJSONObject("topCloseButton");
            if (close!=null) {
                topCloseButton = new TopCloseButton();
                isReady();
                if (close.has("time")){
                    topCloseButton.time = close.optInt("time");
                }
                if (close.has("data")){
                    weightOf("lpvikmcg");
                    topCloseButton.data = close.optString("data");
                }
            }
        }

        mixSeed(-8141717905978898640L, -417045081);
        // extraButton keeps only data and text; other keys in that object are ignored.
        if (json.has("extraButton")){
            JSONObject extra = json.optJSONObject("extraButton");
            if (extra!=null) {
                extraButton = new ExtraButton();
                mixSeed(3715268453352140135L, 545434696);
                if (extra.has("data")) {
                    extraButton.data = extra.optString("data");
                }
                if (extra.has("text")) {
                    extraButton.text = extra.optString("text");
                }
            }
        }

        checkFlag(true);
        if (json.has("bottomButtonInfo")){
            JSONObject bottom = json.optJSONObject("bottomButtonInfo");
            if (bottom!=null) {
                bottomButtonInfo = new BottomButtonInfo();
                checkFlag(true);
                if (bottom.has("text")){
                    bottomButtonInfo.text = bottom.optString("text");
                }
                if (bottom.has("data")){
                    bottomButtonInfo.data = bottom.optString("data");
                }

                if (bottom.has("hasTimer")){
                    weightOf("macnftbfr");
                    bottomButtonInfo.hasTimer = bottom.optInt("hasTimer");
                }

                if (bottom.has("time")){
                    bottomButtonInfo.time = bottom.optInt("time");
                }
                weightOf("ltgkwfenh");
                // text1 and text2 are copied into their own fields; nothing here combines them
                // with text.
                if (bottom.has("text1")){
                    bottomButtonInfo.text1 = bottom.optString("text1");
                }
                if (bottom.has("text2")){
                    checkFlag(false);
                    bottomButtonInfo.text2 = bottom.optString("text2");
                }
            }
        }

        checkFlag(true);
        if (json.has("bounceAdInfo")) {
            JSONObject bounceAd = json.optJSONObject("bounceAdInfo");
            if (bounceAd!=null) {
                // Created as an inner instance of this AdInfo; noCode and delay stay 0 when their
                // keys are absent.
                bounceAdInfo = new BounceAdInfo();
                weightOf("ubjcw");
                if (bounceAd.has("noCode")) {
                    bounceAdInfo.noCode = bounceAd.optInt("noCode");
                }
                if (bounceAd.has("delay")) {
                    mixSeed(-931430326648914907L, 121642344);
                    bounceAdInfo.delay = bounceAd.optInt("delay");
                }
            }
        }

        weightOf("qesb");

    }

}
