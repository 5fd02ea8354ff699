package app.playtime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import backend.LocalBackend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Play time counted while the game is in front and reported (event 025) when it goes to the back. */
@RunWith(RobolectricTestRunner.class)
public class PlaytimeTrackerTest {
    final List<String> events = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        LocalBackend.stop();
    }

    void record(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        events.add(new String(body, StandardCharsets.UTF_8));
        exchange.setStreams(new ByteArrayInputStream(body), null);
        LocalBackend.handle(exchange);
    }

    @Test
    public void firstSessionIsCountedAndReportedOnLeaving() throws Exception {
        LocalBackend.start(0);
        LocalBackend.server.createContext("/report", this::record);
        Application app = ApplicationProvider.getApplicationContext();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        PlaytimeTracker.instance = null;
        PlaytimeTracker.start(app);
        Thread.sleep(60);
        screen.pause().stop();
        String played = null;
        for (int i = 0; i < 150 && played == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (String e : events) {
                played = e.contains("key=025") ? e : played;
            }
        }
        Matcher value = Pattern.compile("value=(\\d+)").matcher(String.valueOf(played));
        assertTrue(events.toString(), value.find() && Long.parseLong(value.group(1)) >= 60);
    }
}
