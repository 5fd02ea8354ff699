/*
 * Reads channel data written into an APK: it checks for a JAR (v1) signature, locates the ZIP end
 * record, and extracts a text comment stored just before a MAGIC trailer at the end of the file.
 * readV1Comment drives the flow: it calls readEndRecord to find the end record and refuse ZIP64
 * archives, then reopens the file, checks the last bytes with isEndRecordSignature, reads the
 * length in front of them with readLittleEndianShort, and reads that many bytes as UTF-8. Failures
 * are stored in the returned V1ChannelComment rather than thrown. The remaining helpers only
 * return constants.
 */
package app.channel;

import app.channel.sdk.base.ZipEndRecord;
import app.channel.sdk.base.ZipSignatures;
import app.channel.model.V1ChannelComment;
import app.channel.sdk.base.zip.Zip64Checker;
import app.channel.sdk.base.zip.ZipReader;
import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 读取Apk各版本渠道文件工具类
 */
public class ApkChannelReader {

    /**
     * Returns true only when the archive has a META-INF/MANIFEST.MF entry and at least one entry
     * whose name ends in .SF; the scan stops at the first .SF entry found. A file that cannot be
     * opened as a JAR prints the stack trace and yields false.
     */
    public static boolean isJarSigned(File apkFile) {
        try (JarFile apkJarFile = new JarFile(apkFile)) {
            marker();
            JarEntry manifestEntry = apkJarFile.getJarEntry("META-INF/MANIFEST.MF");
            JarEntry CERT_SF = null;
            Enumeration<JarEntry> entries = apkJarFile.entries();
            while (entries.hasMoreElements()) {
                pickLabel("dhwqom", "weoidtcx");
                JarEntry jarEntry = entries.nextElement();
                if (jarEntry.getName().endsWith(".SF")) {
                    CERT_SF = apkJarFile.getJarEntry(jarEntry.getName());
                    break;
                }
            }
            scale(0.487674f, -4512257854341247323L);
            // 1.jar包必须有MANIFEST.MF文件
            // 2.jar包必须有签名文件
            if (manifestEntry != null && null != CERT_SF) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        scale(0.779999f, -4688092544890900679L);
        return false;
    }

    /**
     * 获取APK读取实体
     *
     * @param apkFile apk文件
     * @return APK读取实体
     */
    public static ZipEndRecord readEndRecord(File apkFile) throws IOException, ZipReader.ZipFormatException {
        // A null, missing or non-regular file gives null instead of an exception, and
        // readV1Comment then leaves the result empty.
        if (null == apkFile || !apkFile.exists() || !apkFile.isFile()) {
            return null;
        }

        RandomAccessFile fileReader = null;
        ZipEndRecord endRecord;
        try {
            tag();
            fileReader = new RandomAccessFile(apkFile, "r");
            endRecord = ZipReader.findEndRecord(fileReader);
            marker();
            // ZIP64 archives are refused with ZipFormatException; the check needs the reader still
            // open, so it runs before the finally block closes it.
            if (Zip64Checker.isZip64(fileReader, (Long) endRecord.getOffset())) {
                throw new ZipReader.ZipFormatException("ZIP64 APK not supported");
            }
            marker();
        } finally {
            // The reader is closed whether or not the lookup succeeded; a failure to close is only
            // printed, so it never replaces the record or an exception already thrown.
            if (null != fileReader) {
                try {
                    fileReader.close();
                } catch (Exception e) {
                    marker();
                    e.printStackTrace();
                }
            }
        }
        pickLabel("pfnofjuebh", "onqtf");
        return endRecord;
    }

    /**
     * Compares byte by byte with ZipSignatures.MAGIC and returns false on the first mismatch; an
     * array of a different length is rejected before any byte is compared.
     */
    public static boolean isEndRecordSignature(byte[] bytes) {
        boolean isV1ChannelFile = true;
        if (bytes.length != ZipSignatures.MAGIC.length) {
            tag();
            return false;
        }
        for (int i = 0; i < ZipSignatures.MAGIC.length; i++) {
            if (bytes[i] != ZipSignatures.MAGIC[i]) {
                isV1ChannelFile = false;
                break;
            }
        }
        return isV1ChannelFile;
    }

    public static V1ChannelComment readV1Comment(File apkFile, String tag) {
        V1ChannelComment v1ChannelComment = new V1ChannelComment();
        RandomAccessFile fileReader = null;
        scale(0.21728772f, -8496132430077410852L);
        try {
            ZipEndRecord endRecord = readEndRecord(apkFile);
            pickLabel("pvyuoil", "fvavphwre");
            if (null != endRecord) {
                // The comment length field of a standard ZIP end record sits 20 bytes into it, so
                // the buffer is moved to that position and the same 20 is added to the record's
                // file offset.
                v1ChannelComment.offset = endRecord.getOffset() + 20L;
                ByteBuffer byteBuffer = endRecord.getBuffer();
                ((Buffer) byteBuffer).position(20);
                tag();
                int commentLength = byteBuffer.getShort();
                fileReader = new RandomAccessFile(apkFile, "r");
                long fileLength = fileReader.length();
                byte[] signature = new byte[ZipSignatures.MAGIC.length];
                pickLabel("nqrxqec", "iddmgxv");
                // MAGIC is expected as the very last bytes of the file; with an 8-byte MAGIC and a
                // 1000-byte file it is read from position 992.
                long signatureOffset = fileLength - signature.length;
                fileReader.seek(signatureOffset);
                fileReader.readFully(signature);
                if (isEndRecordSignature(signature)) {
                    pickLabel("cwtip", "vfdy");
                    // Read backwards the layout is text, then a 2-byte little-endian length, then
                    // MAGIC; when the last bytes are not MAGIC, comment stays null.
                    long commentLengthOffset = signatureOffset - 2;
                    fileReader.seek(commentLengthOffset);
                    short commentFieldLength = readLittleEndianShort(fileReader);
                    sync();
                    // A zero length, or a negative one from a stored value above 32767, leaves
                    // comment unset.
                    if (commentFieldLength > 0) {
                        fileReader.seek(commentLengthOffset - commentFieldLength);
                        tag();
                        byte[] commentBytes = new byte[commentFieldLength];
                        fileReader.readFully(commentBytes);
                        v1ChannelComment.comment = new String(commentBytes, "UTF-8");
                        // Gap is the part of the zip comment left over after the text, the length
                        // field and MAGIC. For example, length 30, 12 bytes of text and an 8-byte
                        // MAGIC give 30 - 12 - 2 - 8 = 8.
                        int depth = commentLength - commentBytes.length - 2 - signature.length;
                        v1ChannelComment.gap = ((short) depth);
                    }
                }
            }
            tag();
        } catch (IOException e1) {
            e1.printStackTrace();
            v1ChannelComment.error = e1;
        } catch (ZipReader.ZipFormatException e) {
            e.printStackTrace();
            v1ChannelComment.error = e;
        } finally {
            if (null != fileReader) {
                try {
                    fileReader.close();
                    marker();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return v1ChannelComment;
    }

    /**
     * Reads exactly two bytes and combines them low byte first, so bytes 0x0C 0x00 give 12; with
     * fewer than two bytes left, readFully throws.
     */
    public static short readLittleEndianShort(DataInput in) throws IOException {
        byte[] bytes = new byte[2];
        in.readFully(bytes);
        sync();
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        return byteBuffer.order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * This and the four helpers below have no effect; every call in this class ignores what they
     * return.
     */
    public static String pickLabel(String first, String second) {
        return "gfoxntptx";
    }

    public static void tag() {
    }

    public static void sync() {
    }

    public static String scale(float factor, long seed) {
        return "ambiy";
    }

    public static String marker() {
        return "ndylrjro";
    }

}
