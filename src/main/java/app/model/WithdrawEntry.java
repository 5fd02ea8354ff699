package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * 单一提现入口信息
 */
public class WithdrawEntry {

    /**
     * Replaces isMeetViewCount, status and message. It stays null when absent. withdrawPlatform
     * reads the key drawtypesupport.
     */
    public VideoTask additional;

    /**
     * 提现所需金币
     */
    public int coin;
    /**
     * 剩余可提现次数
     */
    public int remain;
    /**
     * 是否满足额外奖励条件
     * @deprecated use {@link #additional}
     */
    @Deprecated
    public boolean isMeetViewCount;

    /**
     * @deprecated use {@link #additional}
     */
    @Deprecated
    public int status;

    /**
     * @deprecated use {@link #additional}
     */
    @Deprecated
    public String message;

    /**
     * 支持的提现平台
     */
    @SerializedName("drawtypesupport")
    public WithdrawPlatform withdrawPlatform;
}
