package app.ads.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.preload.PreloadRequest;

/** The shared ad cache: one ad per key, served to the queue head, refilled after a show. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {

    final List<String> log = new ArrayList<>();
    int loads;
    boolean failLoads;

    final AdCache.AdDelegate<String, String> delegate = new AdCache.AdDelegate<String, String>() {
        public void loadAsync(AdCache.LoadCallback<String> callback) {
            loads++;
            if (failLoads) {
                callback.onError(5, "no fill");
            } else {
                callback.onSuccess("req", "ad" + loads);
            }
        }

        public void showAd(String ad, String listener) {
            log.add(listener + " shows " + ad);
        }

        public void showError(int code, String message, String listener) {
            log.add(listener + " error " + code);
        }
    };

    final PreloadRequest preload = new PreloadRequest() {
        public void onSuccess() {
            log.add("preloaded");
        }

        public void onError(int code, String message) {
            log.add("preload error " + code);
        }
    };

    @Test
    public void showsThenRefillsAndServesTheNextFromCache() {
        AdCache<String, String> cache = new AdCache<>("csj_un", 4, "show1");
        cache.enqueueLoad(delegate, "first");
        assertTrue(AdCache.hasValidCache("csj_un", 4, "show1"));
        cache.enqueueLoad(delegate, "second");
        assertEquals(List.of("first shows ad1", "second shows ad2"), log);
        assertEquals(3, loads);

        // A new instance of the same key shares the cached ad.
        new AdCache<String, String>("csj_un", 4, "show1").enqueueBasicLoad(delegate, preload);
        assertEquals("preloaded", log.get(2));
        assertEquals(3, loads);
    }

    @Test
    public void cancelStopsTheRefill() {
        AdCache<String, String> cache = new AdCache<>("csj_un", 4, "cancel1");
        cache.enqueueBasicLoad(delegate, preload);
        cache.cancel();
        cache.enqueueLoad(delegate, "viewer");
        assertEquals(List.of("preloaded", "viewer shows ad1"), log);
        assertFalse(AdCache.hasValidCache("csj_un", 4, "cancel1"));
    }

    @Test
    public void loadErrorsReachTheirListenerAndExpiredAdsAreDropped() {
        AdCache<String, String> cache = new AdCache<>("csj_un", 5, "err1");
        failLoads = true;
        cache.enqueueLoad(delegate, "viewer");
        cache.enqueueBasicLoad(delegate, preload);
        assertEquals(List.of("viewer error 5", "preload error 5"), log);

        failLoads = false;
        cache.enqueueBasicLoad(delegate, preload);
        AdCache.entries.get(cache.key).timestamp -= 51 * 60 * 1000L;
        assertFalse(AdCache.hasValidCache("csj_un", 5, "err1"));
        cache.enqueueLoad(delegate, "late");
        assertEquals("late shows ad4", log.get(log.size() - 1));
    }
}
