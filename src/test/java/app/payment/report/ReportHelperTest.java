package app.payment.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.push.PayOrder;

import backend.LocalBackend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Union event and pay-channel reports as the backend receives them. */
@RunWith(RobolectricTestRunner.class)
public class ReportHelperTest {
    final List<String> received = new CopyOnWriteArrayList<>();
    Application app;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start(0);
        LocalBackend.server.createContext("/report", this::record);
        LocalBackend.server.createContext("/vcoin", this::record);
        app = ApplicationProvider.getApplicationContext();
    }

    @After
    public void stop() {
        LocalBackend.stop();
    }

    void record(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        received.add(exchange.getRequestURI().getPath() + " " + new String(body, StandardCharsets.UTF_8));
        exchange.setStreams(new ByteArrayInputStream(body), null);
        LocalBackend.handle(exchange);
    }

    void await(int count) throws InterruptedException {
        for (int i = 0; i < 150 && received.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(received.toString(), count, received.size());
    }

    @Test
    public void eventsCarryTheirValuesAndTheApp() throws Exception {
        ReportHelper.sendEvent(app, "9034", "1");
        await(1);
        String event = received.get(0);
        assertTrue(event, event.startsWith("/report/event ") && event.contains("key=9034") && event.contains("custom1=1")
                && event.contains("pkgName=" + app.getPackageName()));
    }

    @Test
    public void orderReportIsFollowedByItsResultEvent() throws Exception {
        PayOrder.Builder order = new PayOrder.Builder();
        order.setAppId("a1");
        order.setCpOrderNumber("c9");
        ReportHelper.reportOrder(app, order.build());
        await(2);
        String channel = received.get(0);
        assertTrue(channel, channel.startsWith("/vcoin/reportchannelinfo ") && channel.contains("appid=a1") && channel.contains("cpOrderNumber=c9"));
        String result = received.get(1);
        assertTrue(result, result.contains("key=9043") && result.contains("custom2=1"));
    }
}
