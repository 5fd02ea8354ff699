/*
 * Holds task and check-in settings that Gson fills from the JSON keys named in each
 * @SerializedName. Helper methods turn the raw int codes and counters into booleans or defaults.
 * With no initializers, a missing key leaves false or 0, or null for checkinCoinList, so every
 * helper must give a sensible answer for zero.
 */
package app.config2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskConfig {
    @SerializedName("activate")
    public boolean activate;

    @SerializedName("checkinTimes")
    public int checkinTimes;
    @SerializedName("checkinKeepDays")
    public int checkinKeepDays;
    @SerializedName("firstReward")
    public int firstReward;
    @SerializedName("dwVideoType")
    public int dwVideoType;

    @SerializedName("ischeckin")
    public boolean ischeckin;
    @SerializedName("checkVideoType")
    public int checkVideoType;
    @SerializedName("npVideoType")
    public int npVideoType;

    @SerializedName("npCountdown")
    public int npCountdown;
    @SerializedName("isAutoGetVideo")
    public boolean isAutoGetVideo;

    @SerializedName("firstStatus")
    public int firstStatus;

    /**
     * This list is null when the key is absent, so readers must check it before indexing.
     */
    @SerializedName("checkinCoinList")
    public List<Integer> checkinCoinList;

    @SerializedName("checkinIsOpen")
    public boolean checkinIsOpen;
    @SerializedName("isautocheckin")
    public boolean isautocheckin;

    @SerializedName("isNpCloseBtn")
    public boolean isNpCloseBtn;
    @SerializedName("isAutoEjectWindow")
    public boolean isAutoEjectWindow;
    @SerializedName("unShowAfterNp")
    public boolean unShowAfterNp;

    @SerializedName("checkinCloseAD")
    public boolean checkinCloseAD;
    @SerializedName("isDisplayRPBtn")
    public boolean isDisplayRPBtn;
    @SerializedName("checkinFromGeneral")
    public int checkinFromGeneral;

    @SerializedName("isDoubleCheckin")
    public boolean isDoubleCheckin;
    @SerializedName("checkinCloseAble")
    public int checkinCloseAble;
    @SerializedName("checkinRemain")
    public int checkinRemain;
    @SerializedName("checkinCountdown")
    public long checkinCountdown;

    /**
     * Zero or negative values fall back to 3. For example, npCountdown 0 gives 3 and npCountdown 5
     * gives 5.
     */
    public int getNpCountdownOrDefault(){
        return npCountdown>0 ? npCountdown:3;
    }

    /**
     * Only the value 1 counts as closeable; any other value, including 0 from a missing key, gives
     * false.
     */
    public boolean isCheckinCloseable(){
        return checkinCloseAble == 1;
    }

    /**
     * True only when the countdown has run out (0 or below) and at least one check-in remains. For
     * example, countdown 0 with remain 2 gives true, while countdown 30 or remain 0 gives false.
     */
    public boolean isCheckinWaiting(){
        return checkinCountdown <=0 && checkinRemain > 0 ;
    }

    /**
     * firstStatus counts as on only when it is exactly 1.
     */
    public boolean isFirstStatusOn(){
        return firstStatus == 1;
    }

    /**
     * The value -1 marks the check video type as none; a missing key gives 0, which matches
     * neither -1 nor 2.
     */
    public boolean isCheckVideoNone(){
        return checkVideoType == -1;
    }

    /**
     * The np video type uses the same codes: -1 means none and 2 is tested below.
     */
    public boolean isNpVideoNone(){
        return npVideoType == -1;
    }

    public boolean isCheckVideoTwo(){
        return checkVideoType == 2;
    }

    public boolean isNpVideoTwo(){
        return npVideoType == 2;
    }

}
