package sdk.client.core.ads.widget;

import android.content.Context;

import app.reward.sdk.widget.floating.DraggableFloatView;

/**
 * 可拖动悬浮按钮（即 DraggableFloatView）
 */
public class FloatView extends DraggableFloatView {

    public FloatView(Context context) {
        super(context);
    }
}
