package app.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.playtime.AnalyticsManager;

import backend.LocalBackend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The install's channel read from its own APK: the V2 signing-block pair first, else the V1 comment. */
@RunWith(RobolectricTestRunner.class)
public class ApkChannelReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    String channelOf(File apk) {
        Application app = ApplicationProvider.getApplicationContext();
        app.getApplicationInfo().sourceDir = apk.getPath();
        AnalyticsManager manager = new AnalyticsManager();
        manager.readChannel(app);
        return manager.getChannelInfo();
    }

    @Test
    public void v1ChannelComesFromTheZipComment() throws Exception {
        File apk = folder.newFile("v1.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(1);
            zip.closeEntry();
            zip.setComment("huawei_01" + "\u0009\u0000" + "UNIONCHL");
        }
        assertEquals("huawei_01", channelOf(apk));
    }

    @Test
    public void v2ChannelComesFromTheSigningBlock() throws Exception {
        byte[] text = "store_v2".getBytes(StandardCharsets.UTF_8);
        ByteBuffer pair = ByteBuffer.allocate(24 + text.length).order(ByteOrder.LITTLE_ENDIAN);
        pair.putLong(16 + text.length).putInt(-2012129793).putInt(1).putLong(0).put(text);
        long blockSize = pair.capacity() + 24;
        ByteBuffer file = ByteBuffer.allocate(16 + 8 + (int) blockSize + 22).order(ByteOrder.LITTLE_ENDIAN);
        file.position(16);
        file.putLong(blockSize).put(pair.array()).putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        int centralDir = file.position();
        file.putInt(0x06054b50).putInt(0).putShort((short) 0).putShort((short) 0).putInt(0).putInt(centralDir).putShort((short) 0);
        File apk = folder.newFile("v2.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(file.array());
        }
        assertEquals("store_v2", channelOf(apk));
    }

    @Test
    public void withoutAChannelInTheApkTheAttributionServerIsAsked() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        LocalBackend.start(0);
        LocalBackend.server.createContext("/ops", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            LocalBackend.handle(exchange);
        });
        try {
            File apk = folder.newFile("plain.apk");
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.closeEntry();
            }
            assertEquals("", channelOf(apk));
            for (int i = 0; i < 100 && asked.isEmpty(); i++) {
                Thread.sleep(20);
            }
            String pkg = ApplicationProvider.getApplicationContext().getPackageName();
            assertTrue(asked.toString(), asked.size() == 1 && asked.get(0).startsWith("/ops/getAttributionInfo") && asked.get(0).contains("packageName=" + pkg));
        } finally {
            LocalBackend.stop();
        }
    }
}
