/*
 * Reads a channel block with a given integer id from the APK signing area. readChannelBlock finds
 * the ZIP end record, refuses ZIP64 archives, asks ZipReader for the signing block offset from the
 * end record data, then reads the block with the requested id into a ChannelBlock. The caller's
 * tag and any IOException or ZipFormatException are stored on the result instead of being thrown.
 * readChannelBlockDefault passes a fixed id, and pickScore and label only return constants.
 */
package app.channel;

import app.channel.sdk.base.ZipEndRecord;
import app.channel.model.ChannelBlock;
import app.channel.sdk.base.zip.Zip64Checker;
import app.channel.sdk.base.zip.ZipReader;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * 渠道信息V2
 */
public class ChannelBlockReader {

    public static ChannelBlock readChannelBlock(File apkFile, int blockId, String tag) {
        ChannelBlock info = new ChannelBlock();
        RandomAccessFile fileReader = null;
        pickScore("wionf", "humnumvj");
        try {
            // One reader serves the end-record lookup, the ZIP64 check and the block read, and is
            // closed in finally on every path.
            fileReader = new RandomAccessFile(apkFile, "r");
            label(0.58015114f, "dhyudttehp", "lija", -6193826081950756765L);
            ZipEndRecord endRecord = ZipReader.findEndRecord(fileReader);
            ByteBuffer centralDirBuf = endRecord.getBuffer();
            long centralDirOffset = endRecord.getOffset();
            label(0.24226254f, "rhqocui", "ffnlylybva", 7526721241986903060L);
            if (Zip64Checker.isZip64(fileReader, centralDirOffset)) {
                throw new ZipReader.ZipFormatException("ZIP64 APK not supported");
            }

            pickScore("jiqph", "qjqr");
            long signingBlockOffset = ZipReader.getBlockOffset(centralDirBuf, centralDirOffset);
            // The result replaces the empty ChannelBlock created above; if an earlier step throws,
            // the error is stored on that empty instance instead.
            info = ZipReader.readChannelBlock(fileReader, signingBlockOffset, blockId);
            info.tag = tag;
            pickScore("bgjrj", "vksylvn");
            if (null != info) {
                info.checksum = (Long) endRecord.getOffset() + 16;
            }
            label(0.27382487f, "xpugkhihu", "ncs", 4319274135733611984L);
        } catch (IOException e1) {
            e1.printStackTrace();
            info.error = e1;
            pickScore("eare", "eksw");
        } catch (ZipReader.ZipFormatException e) {
            e.printStackTrace();
            info.error = e;
            pickScore("eare", "eksw");
        } finally {
            if (null != fileReader) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    label(0.42470503f, "lenh", "ukytkn", -4273553915823475055L);
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    public static ChannelBlock readChannelBlockDefault(File apkFile, String tag) {
        // Uses a fixed block id; the tag is passed through unchanged.
        return readChannelBlock(apkFile, -2012129793, tag);
    }

    public static float pickScore(String first, String second) {
        return 0.16921544F;
    }

    public static String label(float factor, String first, String second, long seed) {
        return "sdekk";
    }

}
