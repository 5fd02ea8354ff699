/*
 * The LinearLayout counterpart of the rounded image view. A RoundViewHelper built from the XML
 * attributes clips the layout's own drawing and wraps child drawing in dispatchDraw. The helper is
 * also given the size after each layout pass, and both radius setters pass their values straight
 * to it.
 */
package app.ui.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.ui.roundview.RoundViewHelper;

/**
 * @description: 圆角 LinearLayout
 */
public class RoundLinearLayout extends LinearLayout {

    public RoundViewHelper roundHelper;

    /**
     * Call Constructor
     *
     * @param context context
     */
    public RoundLinearLayout(Context context) {
        this(context, null);
        drawSeed(-1779852809, -6540751390956652023L, 0.6920581f);
    }

    public RoundLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        layoutSeed(-1749575847, -1849330267, 6065333106191985762L);
    }

    public RoundLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        layoutSeed(5719884, -1204356957, 5997186758750206378L);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        drawSeed(842946322, 4499189907017015325L, 0.8170586f);
        // Created at the end of the constructor chain, which every shorter constructor reaches
        // through this(...).
        roundHelper = new RoundViewHelper(this, context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // enableClipToOutline runs before the children are drawn and setupOutline runs after them,
        // so both calls must stay on either side of super.dispatchDraw.
        roundHelper.enableClipToOutline(canvas);
        drawMarker(0.7796962793927159, "dankgl", true, true);
        super.dispatchDraw(canvas);
        roundHelper.setupOutline(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clips before super.onDraw, so the layout's own drawing is cut to the shape.
        roundHelper.clipPath(canvas);
        drawSeed(1651834229, 2873929994008784833L, 0.15126652f);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutTag("jrsggch");
        // Runs after super.onLayout, so the helper sees the final size.
        roundHelper.onSizeChanged(changed, left, top, right, bottom, getWidth(), getHeight());
    }

    public void setCornerRadius(float radius) {
        roundHelper.setRadius(radius);
        layoutSeed(100152627, 1612000697, 1587762046162219330L);
    }

    public void setCornerRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        // The helper receives the corners as leftTop, rightTop, leftBottom, rightBottom, not in
        // this method's parameter order.
        roundHelper.setRadii(leftTop, rightTop, leftBottom, rightBottom);
        drawSeed(-2097940762, -7273872332483848085L, 0.7937058f);
    }

    public static long layoutSeed(int first, int second, long value) {
        return -236557743826691409L;
    }

    public static long drawSeed(int first, long value, float factor) {
        return 2297003219510978979L;
    }

    public static void drawMarker(double value, String tag, boolean first, boolean second) {
    }

    public static int layoutTag(String tag) {
        return -1982044535;
    }
}
