package app.channel.sdk.base;

import java.nio.charset.StandardCharsets;

/**
 * Marker written after a V1 channel in the zip comment: text, 2-byte length, then MAGIC.
 */
public class ZipSignatures {
    public static final byte[] MAGIC = "UNIONCHL".getBytes(StandardCharsets.US_ASCII);
}
