package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.playtime.GameUrls;
import app.util2.SizeFormatter;
import g.a.a.a.ads.ListenerRegistry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

/** The small helpers that the screens and reports rest on. */
public class ToolsTest {

    @Test
    public void sizesUseBinaryUnits() {
        assertEquals("1.5 KB", SizeFormatter.format(1536));
        assertEquals("150 MB", SizeFormatter.format(150L * 1024 * 1024));
        assertEquals("2.0 GB", SizeFormatter.format(2L * 1024 * 1024 * 1024));
        assertEquals("-5 B", SizeFormatter.format(-5));
    }

    @Test
    public void durationsPrintMinutesAndSeconds() {
        assertEquals("62:05", TimeUtils.formatDuration(3725));
        assertEquals("00:00", TimeUtils.formatDuration(-3));
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(TimeUtils.currentTimeMillis());
        assertEquals(23, end.get(Calendar.HOUR_OF_DAY));
        assertEquals(999, end.get(Calendar.MILLISECOND));
    }

    @Test
    public void unionUrlsEncodeAndDecode() {
        assertEquals("a+b%26c", GameUrls.urlEncode("a b&c"));
        assertEquals("a b&c", GameUrls.urlDecode("a+b%26c"));
        assertEquals("", GameUrls.urlDecode("%zz"));
        assertEquals("", GameUrls.urlEncode(null));
    }

    @Test
    public void registryDeliversToTheFirstListenerOfAKey() {
        ListenerRegistry registry = new ListenerRegistry();
        List<String> got = new ArrayList<>();
        registry.addListener("k", got::add);
        registry.addListener("k", r -> got.add("second " + r));
        registry.deliver("k", "done");
        registry.deliver("other", "lost");
        assertEquals(List.of("done"), got);
        registry.removeListener("k");
        registry.deliver("k", "again");
        assertEquals(1, got.size());
        assertNull(registry.handler);
    }
}
