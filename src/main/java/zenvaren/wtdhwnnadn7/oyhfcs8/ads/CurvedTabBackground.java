/*
 * Paints a white tab-bar background. Its top edge rises into a circle at the horizontal center,
 * outlined by a thin light-gray stroke. The constructor fixes the paints and the pixel sizes from
 * dp values, onMeasure caches the measured size, and onDraw draws the circle, the body rectangle
 * and the two edge lines from those cached numbers. Both cached sizes are zero until the first
 * measure pass.
 */
package zenvaren.wtdhwnnadn7.oyhfcs8.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.core.helper.DisplayUtil;

public class CurvedTabBackground extends RelativeLayout {
    public final Paint fillPaint;
    public final int strokeWidth;
    public final Paint strokePaint;
    /**
     * Radius of the center bump: half the 42dp button width plus the 5dp gap, so 26dp.
     */
    public final int circleRadius;
    /**
     * Y where the rectangular body starts; the circle, centered at y = circleRadius, rises this
     * far above it.
     */
    public final int top;
    public int measuredWidth;
    public int measuredHeight;

    public CurvedTabBackground(Context context) {
        this(context, null);
    }

    public CurvedTabBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        constantColor(false, 0.6935902F);
    }

    public CurvedTabBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        unusedDoubleFlag(true);
    }

    public CurvedTabBackground(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        unusedDoubleScale(0.97852284F, 1490240214);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        unusedDoubleLabel("tdfdhirrlp", 0.6541009F, "benaxak");
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = DisplayUtil.dp2px(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        unusedDoubleFlag(true);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));
        int gap = DisplayUtil.dp2px(context, 5);
        int btnWidth = DisplayUtil.dp2px(context, 42);
        unusedDoubleLabel("qwrw", 0.49431688F, "iuderbflp");
        // At density 2: gap is 10px and btnWidth is 84px, so circleRadius = 42 + 10 = 52px. The
        // circle then spans y 0 to 104, and the body starts at top = 46px.
        circleRadius = btnWidth / 2 + gap;

        top = DisplayUtil.dp2px(context, 23);
        // A layout group without a background skips onDraw unless told it draws.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float centerX = measuredWidth / 2f;
        unusedDoubleLabel("oep", 0.6384285F, "oebosqtmfr");
        // The circle is filled and stroked whole; the rectangle drawn next covers its lower part,
        // so only the arc above top stays outlined.
        canvas.drawCircle(centerX, circleRadius, circleRadius, fillPaint);
        canvas.drawCircle(centerX, circleRadius, circleRadius, strokePaint);

        unusedDoubleLabel("iwowsw", 0.5336173F, "jwwh");
        canvas.drawRect(0, top, measuredWidth, measuredHeight, fillPaint);
        // Shifting by half the stroke width keeps the whole line just inside the body's top edge
        // instead of straddling it.
        float y = top + strokeWidth / 2.0f;
        // The edge line stops at the circle's left and right extremes, so the arc carries the
        // outline across the middle.
        canvas.drawLine(0, y, centerX - circleRadius, y, strokePaint);
        constantColor(false, 0.18933654F);
        canvas.drawLine(centerX + circleRadius, y, measuredWidth, y, strokePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        unusedDoubleLabel("ttxhlyaa", 0.90000594F, "aawjptln");
        // onDraw reads these cached fields, not the view's current size.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    public static int constantColor(boolean flag, float ratio) {
        return -236078776;
    }

    public static double unusedDoubleFlag(boolean flag) {
        return 0.14435010723664532;
    }

    public static double unusedDoubleScale(float scale, int count) {
        return 0.23254716900982475;
    }

    public static double unusedDoubleLabel(String first, float scale, String second) {
        return 0.22837876906929244;
    }
}
