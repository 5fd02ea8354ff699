/*
 * Clips without outline support by keeping a rounded-rectangle path sized to the view and drawing
 * it with a DST_IN paint, which keeps existing pixels only where the path covers. drawClipped
 * saves the canvas and applyClip draws the mask and then restores it, so the two calls must come
 * in pairs and in that order.
 */
package app.ui.clip.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Clips by drawing a rounded path with DST_IN over the saved layer
 */

public class PathClipDelegate extends BaseClipDelegate {
    public RectF bounds;
    public Paint paint;
    public Path path;

    public PathClipDelegate(View view, Context context, AttributeSet attrs, int[] attrSet, int attrStyleIndex) {
        super(view, context, attrs, attrSet, attrStyleIndex);
        initPaint();
    }

    public final void initPaint() {
        bounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // DST_IN keeps destination pixels only where the drawn path is opaque, so the corners
        // outside the path are removed.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        path = new Path();
    }

    @Override
    public void applyClip(Canvas canvas) {
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bounds come from the view, not from the arguments, so they are correct only after
        // layout has set the view's size.
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        updatePath();
    }

    @Override
    public void drawClipped(Canvas canvas) {
        canvas.save();
    }

    public final void updatePath() {
        path.reset();
        // Both corner radii use radius; a radius of 0 gives a plain rectangle.
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
        // Rebuilds the path at once so a new radius takes effect without waiting for a size
        // change.
        updatePath();
    }
}
