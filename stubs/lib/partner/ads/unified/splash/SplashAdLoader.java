// Stand-in for the vivo ad SDK (renamed lib.partner.ads): a splash that loads as a placeholder view
// (ready, shown, then skip on tap of "跳过" or time over after 5 s; a tap elsewhere is a click).
package lib.partner.ads.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import lib.partner.ads.unified.config.SplashError;
import lib.partner.ads.unified.config.SplashParams;

public class SplashAdLoader {
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean finished;

    public SplashAdLoader(Activity activity, SplashAdListener listener, SplashParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public int getPrice() {
        return 0;
    }

    public void load() {
        handler.post(() -> {
            if (activity == null || activity.isFinishing() || params == null || TextUtils.isEmpty(params.positionId)) {
                listener.onAdFailed(new SplashError(402114, "no ad"));
                return;
            }
            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.rgb(65, 105, 225));
            TextView body = new TextView(activity);
            body.setTextColor(Color.WHITE);
            body.setGravity(Gravity.CENTER);
            body.setText("vivo 开屏广告 " + params.positionId);
            body.setOnClickListener(v -> listener.onAdClick());
            root.addView(body, new FrameLayout.LayoutParams(-1, -1));
            TextView skip = new TextView(activity);
            skip.setText("跳过");
            skip.setTextColor(Color.BLACK);
            skip.setBackgroundColor(Color.WHITE);
            skip.setOnClickListener(v -> finish(true));
            root.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            listener.onAdReady(root);
            listener.onAdShow();
            handler.postDelayed(() -> finish(false), 5000);
        });
    }

    private void finish(boolean skipped) {
        if (finished) {
            return;
        }
        finished = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }
}
