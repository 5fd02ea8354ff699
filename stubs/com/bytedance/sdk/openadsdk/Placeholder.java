// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk: the plain view that every loaded ad shows.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

class Placeholder {

    static View make(Context context, String label) {
        TextView view = new TextView(context);
        view.setBackgroundColor(Color.rgb(255, 214, 102));
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (90 * context.getResources().getDisplayMetrics().density));
        view.setText("广告 " + label);
        return view;
    }
}
