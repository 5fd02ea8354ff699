package app.ui.clip.impl;

import android.graphics.Canvas;

/**
 * Clips a view to rounded corners
 */
public interface ClipDelegate {

    /**
     * Called after the content is drawn. drawClipped is called before it.
     */
    void applyClip(Canvas canvas);

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void setRadius(float radius);

    void drawClipped(Canvas canvas);
}
