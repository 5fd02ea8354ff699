/*
 * Chooses one rounded-corner clip delegate by SDK level at construction and forwards every call to
 * it. Lollipop and later get the outline delegate; earlier levels get the path delegate. Call
 * drawClipped before the view draws its content and applyClip after it, because the path delegate
 * saves the canvas in the first call and restores it in the second.
 */
package app.ui.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.ui.clip.impl.ClipDelegate;
import app.ui.clip.impl.OutlineClipDelegate;
import app.ui.clip.impl.PathClipDelegate;

/**
 * Picks the clip implementation for the running SDK level
 */
public class ClipDelegateHolder {
    public ClipDelegate delegate;

    public ClipDelegateHolder(View view, Context context, AttributeSet attrs, int[] attrSet, int attrStyleIndex) {
        initDelegate(view, context, attrs, attrSet, attrStyleIndex);
    }

    public final void initDelegate(View view, Context context, AttributeSet attrs, int[] attrSet, int attrStyleIndex) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            delegate = new OutlineClipDelegate(view, context, attrs, attrSet, attrStyleIndex);
        } else {
            delegate = new PathClipDelegate(view, context, attrs, attrSet, attrStyleIndex);
        }
    }

    public void onSizeChanged(boolean changed, int left, int top, int right, int bottom) {
        // The shown delegates ignore these four values: the path delegate rereads the view's width
        // and height, and the outline delegate does nothing.
        delegate.onSizeChanged(left, top, right, bottom);
    }

    public void applyClip(Canvas canvas) {
        delegate.applyClip(canvas);
    }

    public void setRadius(float radius) {
        delegate.setRadius(radius);
    }

    public void drawClipped(Canvas canvas) {
        delegate.drawClipped(canvas);
    }
}
