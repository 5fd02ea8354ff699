/*
 * Task summary: withdrawal entries, the extra video task, binding status, and a separate wechat
 * int alongside bind.
 */
package app.model;

import java.util.List;

public class UserTaskInfo {

    public List<WithdrawEntry> list;
    public VideoTask additional;
    public BindStatus bind;
    public int wechat;

    /**
     * @deprecated 今天观看视频总时长
     */
    @Deprecated
    public int todayVideoTime;

}
