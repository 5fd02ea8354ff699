package app.channel.sdk.base.zip;

import app.channel.model.ChannelBlock;
import app.channel.sdk.base.ZipEndRecord;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the zip end record and the APK signing block that sits right before the central
 * directory. A channel pair's value is an int version, a long extra, then the channel text.
 */
public class ZipReader {

    public static class ZipFormatException extends Exception {
        public ZipFormatException(String message) {
            super(message);
        }
    }

    /**
     * Searches backwards over the largest possible comment for the end record signature.
     */
    public static ZipEndRecord findEndRecord(RandomAccessFile file) throws IOException, ZipFormatException {
        long length = file.length();
        if (length < 22) {
            throw new ZipFormatException("file too short for a zip end record");
        }
        int window = (int) Math.min(length, 22 + 0xFFFF);
        byte[] tail = new byte[window];
        file.seek(length - window);
        file.readFully(tail);
        ByteBuffer buffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        for (int pos = window - 22; pos >= 0; pos--) {
            if (buffer.getInt(pos) == 0x06054b50 && (buffer.getShort(pos + 20) & 0xFFFF) == window - 22 - pos) {
                ByteBuffer record = ByteBuffer.wrap(tail, pos, window - pos).slice().order(ByteOrder.LITTLE_ENDIAN);
                return new ZipEndRecord(record, length - window + pos);
            }
        }
        throw new ZipFormatException("zip end record not found");
    }

    /**
     * The central directory offset held in the end record; the signing block ends there.
     */
    public static long getBlockOffset(ByteBuffer endRecord, long endRecordOffset) throws ZipFormatException {
        long centralDirOffset = endRecord.getInt(16) & 0xFFFFFFFFL;
        if (centralDirOffset > endRecordOffset) {
            throw new ZipFormatException("central directory offset beyond the end record");
        }
        return centralDirOffset;
    }

    /**
     * An empty block when there is no signing block or no pair with this id.
     */
    public static ChannelBlock readChannelBlock(RandomAccessFile file, long centralDirOffset, int blockId) throws IOException, ZipFormatException {
        ChannelBlock block = new ChannelBlock();
        if (centralDirOffset < 32) {
            return block;
        }
        byte[] footer = new byte[24];
        file.seek(centralDirOffset - 24);
        file.readFully(footer);
        ByteBuffer footerBuf = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
        if (footerBuf.getLong(8) != 0x20676953204b5041L || footerBuf.getLong(16) != 0x3234206b636f6c42L) {
            return block;
        }
        long blockSize = footerBuf.getLong(0);
        long blockStart = centralDirOffset - blockSize - 8;
        if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) {
            throw new ZipFormatException("bad APK signing block size " + blockSize);
        }
        byte[] pairs = new byte[(int) (blockSize - 24)];
        file.seek(blockStart + 8);
        file.readFully(pairs);
        ByteBuffer buf = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
        while (buf.remaining() >= 12) {
            long pairLength = buf.getLong();
            if (pairLength < 4 || pairLength > buf.remaining()) {
                throw new ZipFormatException("bad pair length " + pairLength);
            }
            int id = buf.getInt();
            int valueLength = (int) pairLength - 4;
            if (id == blockId && valueLength >= 12) {
                block.startOffset = blockStart + 8 + buf.position();
                block.totalSize = valueLength;
                block.endOffset = block.startOffset + valueLength;
                block.version = buf.getInt();
                block.extra = buf.getLong();
                byte[] text = new byte[valueLength - 12];
                buf.get(text);
                block.channel = new String(text, StandardCharsets.UTF_8);
                return block;
            }
            buf.position(buf.position() + valueLength);
        }
        return block;
    }
}
