/*
 * Resolves the OAID through three tiers: the in-memory field, the identifier_oaid entry in Prefs,
 * and one synchronous OaidProvider lookup made off the main thread. fetchOaid's asynchronous
 * result is written only to Prefs, so getOaid picks it up from there on a later call.
 */
package sdk.ads.oaid;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import sdk.ads.device.Prefs;
import sdk.ads.callback.OaidCallback;

public class OaidHelper {

    public static volatile OaidHelper instance;
    public volatile String oaid;
    /**
     * Cleared by the first off-main-thread lookup whatever it returns, so an empty answer is not
     * retried; main-thread calls never clear it.
     */
    public boolean fetchPending = true;

    public static OaidHelper getInstance() {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    public final void cacheOaid(String value) {
        // Empty or null values are dropped, so they never replace a stored OAID.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        Prefs.getInstance().putString("identifier_oaid", value);
    }

    public void fetchOaid(Context context) {
        OaidProvider.getInstance().requestOaid(context, new OaidCallback() {
            @Override
            public void onResult(String value) {
                cacheOaid(value);
            }
        });
    }

    public String getOaid() {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        oaid = Prefs.getInstance().getString("identifier_oaid", "");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        // only try a direct lookup once, and never on the main thread
        if (fetchPending && Looper.getMainLooper() != Looper.myLooper()) {
            fetchPending = false;
            oaid = OaidProvider.getInstance().getOaidNow();
            if (!TextUtils.isEmpty(oaid)) {
                cacheOaid(oaid);
            }
            return oaid;
        }
        return "";
    }
}
