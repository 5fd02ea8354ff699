package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.config.model.WebViewParams;
import adsdk.init.AdSdkManager;
import androidx.test.core.app.ApplicationProvider;
import ad.rewardvideo.WebViewActivity2;

/** The reward page's in-page links: open an H5 page, report an action. */
@RunWith(RobolectricTestRunner.class)
public class AdLauncherTest {

    @Test
    public void openWebPageStartsTheWebViewWithTheOpenParams() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLauncher.openWebPage(activity, "https://page.example/a", "{\"title\":\"任务\",\"hasBack\":false,\"orientation\":1}", "{}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), intent.getComponent().getClassName());
        WebViewParams params = intent.getParcelableExtra("ext_webView_model");
        assertEquals("https://page.example/a 任务 1 false", params.getUrl() + " " + params.getTitle() + " "
                + params.getOrientation() + " " + params.isHasBack());

        AdLauncher.openWebPage(activity, "https://page.example/b", "not json", "{}");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reportEventPostsTheActionToTheBackend() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(URLDecoder.decode(exchange.getRequestURI() + " " + body, "UTF-8"));
            byte[] out = "{\"status\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        System.setProperty("app.backend.url", "http://127.0.0.1:" + server.getAddress().getPort());
        AdSdkManager.getInstance().application = ApplicationProvider.getApplicationContext();
        try {
            AdLauncher.reportEvent("{\"actionId\":\"a1\",\"taskId\":\"t1\",\"code\":\"c1\"}", "openInnerUrl", "https://x.example", 1);
            for (int i = 0; i < 100 && requests.isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, requests.size());
            String request = requests.get(0);
            assertTrue(request, request.contains("eventreport") && request.contains("a1") && request.contains("t1")
                    && request.contains("c1") && request.contains("QFQ2019") && request.contains("openInnerUrl"));
        } finally {
            server.stop(0);
            System.clearProperty("app.backend.url");
        }
    }
}
