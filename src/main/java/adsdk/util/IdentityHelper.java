package adsdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sdk.ads.device.Prefs;
import sdk.ads.oaid.OaidHelper;

/**
 * Loads the device OAID off the main thread and hands it back on the main thread.
 */
public class IdentityHelper {

    public String id;

    public interface IdCallback {
        void onIdReady(String oaid);
    }

    public void loadId(final Context context, final IdCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Prefs.getInstance().init(context);
                OaidHelper.getInstance().fetchOaid(context);
                final String oaid = OaidHelper.getInstance().getOaid();
                id = oaid;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onIdReady(oaid);
                    }
                });
            }
        }).start();
    }

    public String getId() {
        return id;
    }
}
