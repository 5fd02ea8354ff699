// Stand-in for the vivo ad SDK (obfuscated here as c.p.e): reward video ad: b() loads (ready on the next main-loop turn), c(activity) shows the placeholder screen, then show, reward, close.
package c.p.e.n.g;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

import c.p.e.i.d_2;

public class a_2 {
    private final c.p.e.n.c.a_2 params;
    private final b_2 listener;
    private boolean ready;

    public a_2(Activity activity, c.p.e.n.c.a_2 params, b_2 listener) {
        this.params = params;
        this.listener = listener;
    }

    /** Price of the loaded ad in cents; placeholder ads have none. */
    public int a() {
        return 0;
    }

    public void b() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!d_2.a().started) {
                listener.a(new c.p.e.n.c.b_2(401, "sdk not initialized"));
            } else if (params == null || TextUtils.isEmpty(params.posId)) {
                listener.a(new c.p.e.n.c.b_2(403, "posId is empty"));
            } else {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public void c(Activity activity) {
        if (!ready || activity == null) {
            return;
        }
        ready = false;
        Stub_Standard_Portrait_Activity.show(activity, "vivo.RewardVideoActivity", params.posId, new Stub_Standard_Portrait_Activity.Events() {
            @Override
            public void shown() {
                listener.onAdShow();
            }

            @Override
            public void completed() {
                listener.onRewardVerify();
            }

            @Override
            public void closed(boolean completed) {
                listener.onAdClose();
            }
        });
    }
}
