// Stand-in for the GroMore mediation SDK com.bytedance.msdk: the plain view that a loaded banner, splash or feed ad shows.
package com.bytedance.msdk.api.v2.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class PlaceholderView {
    public static View make(Context context, String label) {
        TextView view = new TextView(context);
        view.setBackgroundColor(Color.rgb(255, 214, 102));
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (90 * context.getResources().getDisplayMetrics().density));
        view.setText("广告 " + label);
        return view;
    }

    /** Runs action once the view is on screen. */
    public static void onAttached(final View view, final Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
