/*
 * Holds check-in and ad-popup settings as a mix of private fields behind getters and setters and
 * public fields read directly. A few predicates turn the integer ad-type codes into booleans, and
 * getCountdown returns the first positive of two countdown fields, otherwise 8. The nested
 * QfqNoticeModel is the name/value element of noticeList. No method validates codes or copies
 * lists, so callers see exactly what the fields hold.
 */
package app.model;

import java.util.List;

public class ActivityConfig {

    private boolean ischeckin;

    private int checkinTimes;

    private boolean isautocheckin;

    public int dwVideoType;
    /**
     * 签到广告类型，-1：不弹，2：全屏广告
     */
    public int checkVideoType;

    /**
     * 每日签到领取的钱数
     */
    public List<Integer> checkinList;

    /**
     * 签到后是否关闭展示广告 默认展示
     */
    public boolean checkinCloseAD;

    //每日签到后，观看多少次广告关闭
    private int checkinCloseAble;
    //每日签到后，几天以后不再展示
    private int checkinKeepDays;
    //签到状态
    private boolean checkinIsOpen;
    //签到领钱
    private List<Integer> checkinCoinList;

    //签到通用状态 0开启可关闭 -1:未开启,1:开启不可关闭
    private int checkinFromGeneral;

    //一级标题
    private String firstTitle;
    //一级赚多少
    private int firstReward;
    //一级可关闭状态 -1:不关闭，0:看完后关闭，>0:几小时后关闭
    private int firstStatus;
    //一级开红包 从弹红包出现到自动关闭倒计时
    private int firstCountdown;

    //这里是弹广告的 新用户广告类型，-1：不弹，1: 激励广告，2：全屏广告，3：信息流广告
    private int npVideoType;
    /**
     * These public flags and npWithdraw have no accessors, and no method in this class reads them.
     */
    public boolean isNpCloseBtn;
    public int npWithdraw;
    public boolean unShowAfterNp;
    public boolean activate;
    public boolean isDoubleCheckin;

    /**
     * True when new users get no video: -1 means no popup and 3 is the feed-ad type. So only 1
     * (rewarded) and 2 (full screen) count as video, while 0 or any unknown code also returns
     * false.
     */
    public boolean isNoVideo4NewCommer() {
        return npVideoType == 3 || npVideoType == -1;
    }

    /**
     * 是否自动弹出红包模块
     */
    private boolean isAutoEjectWindow;
    /**
     * 是否自动获取广告数据
     */
    private boolean isAutoGetVideo;

    public boolean isAutoGetVideo() { return isAutoGetVideo;}

    private List<QfqNoticeModel> noticeList;

    private int checkinRemain;

    //新用户未接受的倒计时
    private int npCountdown;

    //广告倒计时
    private int countdown;

    //是否显示 待审核的弹框
    private boolean isDisplayRPBtn;

    /**
     * 0不关闭 >0 代表可关闭时间 单位：秒
     */
    private int checkinCountdown;

    //广告倒计时
    public int getCountdown() {
        // The ad countdown wins whenever it is positive; for example countdown 5 with npCountdown
        // 10 gives 5.
        if (countdown > 0) {
            return countdown;
        }

        // Falls back to the new-user countdown, so countdown 0 with npCountdown 10 gives 10.
        if (npCountdown > 0) {
            return npCountdown;
        }

        // Neither value is positive (both zero or negative), so the fixed default 8 is used; the
        // method therefore never returns zero or a negative number.
        return 8;
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }



    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
    }

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
    }

    /**
     * Only code 2 (full-screen ad) returns true; -1 and any other code return false.
     */
    public boolean showFullScreen4Checkin(){
        return checkVideoType == 2;
    }

    /**
     * Reads npVideoType, the new-user code, not checkVideoType; only 2 returns true.
     */
    public boolean isShowFullScreenVideo(){
        return npVideoType == 2;
    }

    /**
     * Only -1 counts as no check-in ad, so 0 or an unknown code is neither this case nor full
     * screen.
     */
    public boolean noVideo4Checkin(){return checkVideoType == -1;}

    /**
     * Returns the field's own list, not a copy, so it is null until set and changes made by a
     * caller show up in this config.
     */
    public List<QfqNoticeModel> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
    }

    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
    }

    /**
     * This list is separate from the public checkinList field, and nothing in this class keeps the
     * two in step.
     */
    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
    }

    public List<Integer> getCheckinCoinList() {
        return checkinCoinList;
    }

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
    }

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
    }

    public boolean isIscheckin() {
        return ischeckin;
    }

    public boolean isIsautocheckin() {
        return isautocheckin;
    }

    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
    }


    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public int getFirstReward() {
        return firstReward;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
    }

    public int getFirstStatus() {
        return firstStatus;
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
    }

    /**
     * Name/value pair used as the element type of noticeList; both strings stay null until set.
     */
    public static class QfqNoticeModel{
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }


}
