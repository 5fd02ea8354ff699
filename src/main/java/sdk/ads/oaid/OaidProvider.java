package sdk.ads.oaid;

import android.content.Context;

import sdk.ads.callback.OaidCallback;

/**
 * OAID source. The OAID comes from the device maker's MSA service, which this build does not
 * carry, so every lookup ends with "" (no OAID on this device).
 */
public class OaidProvider {

    public static final OaidProvider instance = new OaidProvider();

    public static OaidProvider getInstance() {
        return instance;
    }

    public void requestOaid(Context context, OaidCallback callback) {
        callback.onResult(getOaidNow());
    }

    public String getOaidNow() {
        return "";
    }
}
