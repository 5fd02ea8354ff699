/*
 * Clips the view on Lollipop and later by giving it a rounded-rectangle outline and enabling
 * outline clipping, so the platform masks the view instead of the canvas. The canvas arguments are
 * unused.
 */
package app.ui.clip.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips the view through a rounded outline
 */

public class OutlineClipDelegate extends BaseClipDelegate {

    public OutlineClipDelegate(View view, Context context, AttributeSet attrs, int[] attrSet,
                               int attrStyleIndex) {
        super(view, context, attrs, attrSet, attrStyleIndex);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void applyClip(Canvas canvas) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Width, height and radius are read when the platform asks for the outline, not
                // when the provider is set.
                outline.setRoundRect(0, 0, OutlineClipDelegate.this.view.getWidth(),
                        OutlineClipDelegate.this.view.getHeight(), radius);
            }
        });

    }

    /**
     * Left empty because the outline provider takes its size from the view each time it is asked.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawClipped(Canvas canvas) {
        view.setClipToOutline(true);
    }
}
