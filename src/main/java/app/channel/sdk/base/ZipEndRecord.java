package app.channel.sdk.base;

import java.nio.ByteBuffer;

/**
 * A zip's end-of-central-directory record (little-endian, comment included) and its file offset.
 */
public class ZipEndRecord {
    public final ByteBuffer buffer;
    public final long offset;

    public ZipEndRecord(ByteBuffer buffer, long offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public long getOffset() {
        return offset;
    }
}
