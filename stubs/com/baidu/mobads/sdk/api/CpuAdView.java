// Stand-in for the Baidu ad SDK com.baidu.mobads.sdk: the content-feed view; requestData fills it with a placeholder page and reports the impression once on screen.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

public class CpuAdView extends FrameLayout {
    private final String appSid;
    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String msg);

        void onContentImpression(String tag);

        void onContentClick();

        void onAdImpression(String tag);

        void onAdClick();

        void onLpContentStatus(Map<String, Object> data);

        void onExitLp();
    }

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appSid = appSid;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void requestData() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appSid)) {
                if (listener != null) listener.loadDataError("appsid is empty");
                return;
            }
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setBackgroundColor(Color.rgb(230, 240, 255));
            text.setTextColor(Color.BLACK);
            text.setGravity(Gravity.CENTER);
            text.setText("资讯内容 频道 " + channelId);
            text.setOnClickListener(v -> {
                if (listener != null) listener.onContentClick();
            });
            addView(text, new LayoutParams(-1, -1));
            Runnable seen = () -> {
                if (listener == null) return;
                listener.onContentImpression("1");
                listener.onAdImpression("1");
            };
            if (isAttachedToWindow()) {
                seen.run();
            } else {
                addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                    public void onViewAttachedToWindow(View v) {
                        removeOnAttachStateChangeListener(this);
                        seen.run();
                    }

                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
        });
    }
}
