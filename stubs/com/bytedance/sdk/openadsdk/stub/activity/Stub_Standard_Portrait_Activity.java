// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk: the SDK's full-screen ad screen, a placeholder that counts down a 3 s "video".
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class Stub_Standard_Portrait_Activity extends Activity {

    /** What a full-screen ad hears from its screen. */
    public interface Events {
        void shown();

        void completed();

        void closed(boolean completed);
    }

    private static final Map<String, Events> pending = new HashMap<>();
    private static int nextKey;

    private Events events;
    private boolean shown, completed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Shows a full-screen placeholder ad; targetPlugin names the SDK screen it stands for. */
    public static void show(Activity from, String targetPlugin, String label, Events events) {
        String key = String.valueOf(++nextKey);
        pending.put(key, events);
        from.startActivity(new android.content.Intent(from, Stub_Standard_Portrait_Activity.class)
                .putExtra("targetPlugin", targetPlugin).putExtra("ad_key", key).putExtra("label", label));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        events = pending.remove(getIntent().getStringExtra("ad_key"));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.rgb(40, 60, 110));
        final TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setTextSize(22);
        text.setGravity(Gravity.CENTER);
        text.setText("广告视频 " + getIntent().getStringExtra("label"));
        root.addView(text, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(this);
        close.setText("关闭");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        handler.postDelayed(() -> {
            completed = true;
            text.setText("广告播放完成");
            if (events != null) {
                events.completed();
            }
        }, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!shown && events != null) {
            shown = true;
            events.shown();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (events != null) {
            events.closed(completed);
            events = null;
        }
        super.onDestroy();
    }
}
