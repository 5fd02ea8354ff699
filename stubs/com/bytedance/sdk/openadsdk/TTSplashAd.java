// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk: a splash ad: a placeholder view that reports show when attached and time-over after 5 s.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {

    private final Context context;
    private final String codeId;
    private AdInteractionListener listener;

    TTSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public View getSplashView() {
        final View v = Placeholder.make(context, "开屏 " + codeId);
        v.setOnClickListener(c -> {
            if (listener != null) listener.onAdClicked(v, 2);
        });
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                v.removeOnAttachStateChangeListener(this);
                // Shown on the next frame, as the SDK does: attaching to a shown container is
                // immediate, before the caller has set its listener.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) listener.onAdShow(v, 2);
                });
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (listener != null) listener.onAdTimeOver();
                }, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        return v;
    }
}
