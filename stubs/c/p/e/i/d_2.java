// Stand-in for the vivo ad SDK (obfuscated here as c.p.e): the SDK manager; start-up answers on the next main-loop turn.
package c.p.e.i;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import c.p.e.k.e_2;
import c.p.e.n.c.b_2;

public class d_2 {
    private static final d_2 instance = new d_2();
    public boolean started;

    public static d_2 a() {
        return instance;
    }

    public void b(Context context, final e_2 params, final c_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (params == null || TextUtils.isEmpty(params.mediaId)) {
                callback.b(new b_2(402, "mediaId is empty"));
                return;
            }
            started = true;
            callback.a();
        });
    }
}
