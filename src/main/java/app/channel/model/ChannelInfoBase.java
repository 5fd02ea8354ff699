/*
 * Common base for both channel formats: it carries the caller's tag and any exception raised while
 * reading, and requires subclasses to supply the channel text and a validity check.
 */
package app.channel.model;

/**
 * 渠道信息实体基类
 */
public abstract class ChannelInfoBase {
    //读取时传入的标记
    public String tag;
    //解析渠道中遇到的异常信息
    public Exception error = null;

    public ChannelInfoBase() {
        seedValue(619800028466582522L, true);
    }

    public abstract String getChannel();

    public abstract boolean isValid();

    public static long seedValue(long seed, boolean flag) {
        return 6984027979766674255L;
    }

}
