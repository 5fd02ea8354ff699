/*
 * An image view whose drawing is clipped to rounded corners by a RoundViewHelper. The helper is
 * built from the XML attributes and told the view's size after every layout pass.
 */
package app.ui.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.ui.roundview.RoundViewHelper;

/**
 * @description: 圆角 ImageView
 */
public class RoundImageView extends AppCompatImageView {
    public RoundViewHelper roundHelper;

    /**
     * 调用基础构造(单参数)
     *
     * @param context context
     */
    public RoundImageView(@NonNull Context context) {
        this(context, null);
        drawFactor();
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        cornerFactor();
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawFactor();
        // Assigned only after super returns; the draw and layout overrides rely on it being set.
        roundHelper = new RoundViewHelper(this, context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip is applied before super draws, so the image itself is cut to the shape.
        roundHelper.clipPath(canvas);
        super.onDraw(canvas);
        drawFactor();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout, so the helper gets the final width and height.
        roundHelper.onSizeChanged(changed, left, top, right, bottom, getWidth(), getHeight());
        cornerFactor();
    }

    public void setCornerRadius(float radius) {
        roundHelper.setRadius(radius);
        radiusMarker(true, "piipipy", 0.7071179288489065);
    }

    public void setCornerRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        // The helper receives the corners in the order leftTop, rightTop, leftBottom, rightBottom,
        // which differs from this method's parameter order.
        roundHelper.setRadii(leftTop, rightTop, leftBottom, rightBottom);
        cornerFactor();
    }

    public static float cornerFactor() {
        return 0.24844682F;
    }

    public static double drawFactor() {
        return 0.3750157202333194;
    }

    public static void radiusMarker(boolean flag, String tag, double value) {
    }
}
