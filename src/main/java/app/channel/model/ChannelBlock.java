/*
 * Holds a channel block read from an APK: its offsets, declared size, channel text, extra value,
 * version and checksum. Fields start at zero or empty, the reader fills them, and isValid decides
 * whether the block can be used. mixSeed and ratioValue have no effect on the object.
 */
package app.channel.model;

import android.text.TextUtils;

/**
 * 渠道文件V2.0实体
 */
public class ChannelBlock extends ChannelInfoBase {
    public long startOffset;
    public long totalSize;
    public long endOffset;
    /**
     * 渠道内容
     */
    public String channel;
    public long extra;
    public int version;
    public long checksum;

    public ChannelBlock() {
        mixSeed(0.4278687701163484, 0.2275657411211326, "srfsj");
        startOffset = 0;
        ratioValue();
        totalSize = 0;
        endOffset = 0;
        ratioValue();
        channel = "";
        extra = 0;
        mixSeed(0.482560745959721, 0.3398888001080702, "ymxpmkwm");
        version = 0;
        ratioValue();
        checksum = 0;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    @Override
    public boolean isValid() {
        // An empty channel or any size or offset that is not positive marks the block unusable
        // before the size check runs.
        boolean isAvailable = TextUtils.isEmpty(channel) || totalSize <= 0 || startOffset <= 0 || endOffset <= 0;
        // 声明的大小须等于渠道内容长度加 12
        isAvailable = !(isAvailable || version <= 0 || totalSize != channel.length() + 12);
        return isAvailable;
    }

    @Override
    public String toString() {
        return "V2ChannelBlock{" +
                startOffset + "," +
                totalSize + "," +
                endOffset + "," +
                channel + ","+
                extra + ","+
                version + ","+
                checksum +
                '}';
    }

    public static void mixSeed(double sync, double calc, String base) {
    }

    public static double ratioValue() {
        return 0.6728413757031525;
    }

}
