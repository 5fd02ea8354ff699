// Stand-in for the PDD ad SDK com.xunmeng.amiibo: a template feed ad view; b() renders the placeholder, a() releases it.
package com.xunmeng.amiibo.feedsAD.template.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FeedsBaseADView extends FrameLayout {
    public FeedsBaseADView(Context context) {
        super(context);
    }

    public void b() {
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setBackgroundColor(Color.rgb(255, 214, 102));
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        text.setText("广告");
        addView(text, new LayoutParams(-1, -1));
    }

    public void a() {
        removeAllViews();
    }
}
