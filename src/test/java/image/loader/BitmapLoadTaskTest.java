package image.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sdk.core.cache.BitmapCache;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ad material bitmaps: cache first, else one download per key that later asks join. */
@RunWith(RobolectricTestRunner.class)
public class BitmapLoadTaskTest {

    private HttpServer server;
    private String base;
    private final AtomicInteger downloads = new AtomicInteger();
    private final List<Bitmap> got = new ArrayList<>();
    private final ImageLoader loader = new ImageLoader();

    @Before
    public void serveOnePng() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ad.png", exchange -> {
            downloads.incrementAndGet();
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.createContext("/gone.png", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void load(String key) {
        new BitmapLoadTask(loader, key, (k, bitmap) -> got.add(bitmap)).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsOnceThenAnswersFromTheCache() {
        String key = base + "/ad.png";
        load(key);
        assertNotNull(got.get(0));
        assertEquals(4, got.get(0).getWidth());
        assertFalse(ImageLoader.requests().containsKey(key));
        load(key);
        assertSame(got.get(0), got.get(1));
        assertEquals(1, downloads.get());
    }

    @Test
    public void aFailedDownloadAnswersNull() {
        load(base + "/gone.png");
        assertEquals(1, got.size());
        assertNull(got.get(0));
        assertFalse(ImageLoader.requests().containsKey(base + "/gone.png"));
    }

    @Test
    public void aSecondAskWhileLoadingJoinsThePendingRequest() {
        String key = base + "/pending.png";
        ImageRequest pending = new ImageRequest.Builder(key).build();
        ImageLoader.requests().put(key, pending);
        load(key);
        assertEquals(0, got.size());
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        pending.deliverBitmap(bitmap);
        ImageLoader.requests().remove(key);
        assertSame(bitmap, got.get(0));
        assertNull(BitmapCache.instance().get(key));
    }
}
