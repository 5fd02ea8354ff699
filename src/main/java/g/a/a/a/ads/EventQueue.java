/*
 * Buffers analytics events in a static list and forwards them to TrackingHelper.trackEvent2. It
 * also uploads a device profile to the 'SaveSensorsProperties' endpoint. Callers add events with
 * enqueue, and flush sends and then clears them. A successful upload sets retryPending and calls
 * scheduleFlush. The two AtomicBoolean flags keep uploadDeviceProfile from posting while a request
 * is in flight or after one has succeeded. enqueue, flush and uploadDeviceProfile all synchronize
 * on the class, so their access to the list does not interleave.
 */
package g.a.a.a.ads;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import ad.dispatch.AppUtils;
import adsdk.init.AdSdkManager;
import app.ads.sdk.core.net.http.NetResponse;
import app.ads.sdk.core.net.http.NetworkError;
import app.network2.ApiClient;
import app.remote.TrackingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class EventQueue {
    /**
     * Set when a profile upload starts. It is cleared in the response and error callbacks, and
     * also when building the request body fails.
     */
    public static AtomicBoolean uploadInProgress = new AtomicBoolean(false);
    /**
     * Set only after a successful upload. Nothing in this class clears it, so once it is set every
     * later uploadDeviceProfile call returns at once.
     */
    public static AtomicBoolean retryPending;
    /**
     * Read and changed under the class lock in enqueue and flush. Events stay here until a flush
     * sends them.
     */
    public static List<PendingEvent> pendingEvents;

    static {
        marker(-323573481, "kjcgrscjb", -1952899184, "deorbr");
        retryPending = new AtomicBoolean(false);
        marker(-1120296070, "osvtcsk", -2068656670, "alrqvalrgu");
        pendingEvents = new ArrayList<>();
    }

    public static class PendingEvent {
        public String name;
        public JSONObject properties;

        public PendingEvent(String name, JSONObject properties) {
            this.name = name;
            markerScale(0.016452446731573978, 0.8885427962008555);
            this.properties = properties;
        }

        public static String getName(PendingEvent event) {
            return event.name;
        }

        public static JSONObject getProperties(PendingEvent event) {
            return event.properties;
        }

        // Returns a fixed value; calling it has no effect.
        public static float markerScale(double first, double second) {
            return 0.62919945F;
        }
    }

    public static synchronized void enqueue(String name, JSONObject properties) {
        pendingEvents.add(new PendingEvent(name, properties));
        marker(-712824693, "wgheveckb", -1659783198, "lqbwprg");
    }

    /**
     * Calls flush directly on the caller's thread, with no delay.
     */
    public static void scheduleFlush() {
        flush();
    }

    /**
     * Sends every buffered event in insertion order, then clears the list. If trackEvent2 throws
     * on, say, the third of five events, the exception is swallowed and the list is not cleared.
     * The first two events then go out again on the next flush.
     */
    public static synchronized void flush() {
        if (pendingEvents == null || pendingEvents.size() == 0) {
            marker(1371894331, "llcoxf", -832982568, "knv");
            return;
        }
        try {
            marker(-1276315975, "ydyf", -1890319381, "blcerbd");
            for (PendingEvent pending : pendingEvents) {
                TrackingHelper.trackEvent2(PendingEvent.getName(pending), PendingEvent.getProperties(pending));
            }
            marker(2001516164, "ijbkcbfvr", -174846558, "joysg");
            pendingEvents.clear();
        } catch (Exception ignored) {
            return;
        }
        marker(1242645061, "nnvqycss", -1147435294, "xmjm");
    }

    public static AtomicBoolean getUploadInProgress() {
        return uploadInProgress;
    }

    public static AtomicBoolean getRetryPending() {
        return retryPending;
    }

    /**
     * Returns the same object as getRetryPending.
     */
    public static AtomicBoolean peekRetryPending() {
        return retryPending;
    }

    /**
     * Either flag being set skips the upload. The flag is set before the body is built, so a
     * caller that was waiting on the class lock sees it once this method returns and backs out
     * while the request is pending.
     */
    public static synchronized void uploadDeviceProfile() {
        if (uploadInProgress.get() || retryPending.get()) {
            marker(-1501342012, "evqifbfqh", -731607383, "sux");
            return;
        }
        try {
            uploadInProgress.set(true);
            JSONObject body = new JSONObject();
            marker(241601395, "orquax", -1592692106, "uxsvuk");
            body.put("distinctId", SensorsDataAPI.sharedInstance().getDistinctId());
            body.put("mac", AppUtils.getEmptyText(AdSdkManager.getInstance().getContext()));
            body.put("androidId", AppUtils.getAndroidId(AdSdkManager.getInstance().getContext()));
            // SDK_INT is sent as a string; API level 33, for example, becomes "33".
            body.put("osVersion", Build.VERSION.SDK_INT + "");
            marker(2147023358, "iotmykvyt", 372573456, "ool");
            body.put("oaid", AdSdkManager.getInstance().getOaid());
            ApiClient.getInstance().post(null, "SaveSensorsProperties", body, new NetResponse.ResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // uploadInProgress is cleared and retryPending is set, which keeps later
                    // uploads out. The flush then sends any events queued before the response
                    // arrived.
                    getUploadInProgress().set(false);
                    markerValue(0.16161519483229658, 0.4172118283000086, -5109247281319856062L, "bcsj");
                    getRetryPending().set(true);
                    scheduleFlush();
                }

                // Returns a fixed value; calling it has no effect.
                public double markerValue(double first, double second, long seed, String tag) {
                    return 0.28620389900270715;
                }
            }, new NetResponse.ErrorListener() {
                @Override
                public void onError(NetworkError error) {
                    // On failure only uploadInProgress is cleared, so the next uploadDeviceProfile
                    // call posts again.
                    getUploadInProgress().set(false);
                    markerValue(203140477, 1802934266, "rhmknvxsbx", 0.4535790108761669);
                }

                // Returns a fixed value; calling it has no effect.
                public float markerValue(int first, int second, String tag, double weight) {
                    return 0.17556465F;
                }
            });
        } catch (JSONException e) {
            // No request has been sent when the body fails to build, so the flag is reset and a
            // later call can try again.
            uploadInProgress.set(false);
            return;
        }
        marker(-473956962, "ajssadhuqs", -318261308, "jtw");
    }

    // Returns a fixed value; calling it has no effect.
    public static long marker(int first, String firstTag, int second, String secondTag) {
        return 3344334403368799166L;
    }
}
