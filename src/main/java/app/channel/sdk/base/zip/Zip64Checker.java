package app.channel.sdk.base.zip;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A ZIP64 archive has its locator (signature 0x07064b50) in the 20 bytes before the end record.
 */
public class Zip64Checker {

    public static boolean isZip64(RandomAccessFile file, long endRecordOffset) throws IOException {
        long locator = endRecordOffset - 20;
        if (locator < 0) {
            return false;
        }
        file.seek(locator);
        return Integer.reverseBytes(file.readInt()) == 0x07064b50;
    }
}
