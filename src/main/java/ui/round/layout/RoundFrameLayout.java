/*
 * Rounds the corners of a FrameLayout by handing its drawing and sizing to a ClipDelegateHolder.
 * Each constructor builds that helper from the GeneralRoundFrameLayout styleable and its
 * corner_radius attribute. onLayout passes the final bounds to the helper, and dispatchDraw wraps
 * the children's drawing between the helper's two canvas calls.
 */
package ui.round.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.clip.ClipDelegateHolder;

import com.demo.app.R;

public class RoundFrameLayout extends FrameLayout {
    /**
     * Built by every constructor through initHelper, so the draw, layout and radius methods can
     * call it without a null check.
     */
    public ClipDelegateHolder roundHelper;

    public RoundFrameLayout(Context context) {
        super(context, null);
        styleTag();
        initHelper(this, context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        styleTag();
        initHelper(this, context, attrs);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultScale();
        initHelper(this,context, attrs);
    }

    public final void initHelper(View view, Context context, AttributeSet attrs) {
        roundHelper = new ClipDelegateHolder(view, context, attrs, R.styleable.GeneralRoundFrameLayout
                , R.styleable.GeneralRoundFrameLayout_corner_radius);
    }

    /**
     * 设置圆角半径
     *
     * @param cornerRadius 圆角半径
     */
    public void setCornerRadius(float cornerRadius) {
        roundHelper.setRadius(cornerRadius);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // drawClipped runs before the children and applyClip after them; swapping or dropping
        // either would leave the children's drawing outside the helper's bracket.
        roundHelper.drawClipped(canvas);
        styleTag();
        super.dispatchDraw(canvas);
        roundHelper.applyClip(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutCode(true, "trudlyaj");
        roundHelper.onSizeChanged(changed, left, top, right, bottom);
    }

    public static String styleTag() {
        return "vxbk";
    }

    public static int layoutCode(boolean changed, String tag) {
        return 2005828510;
    }

    public static float defaultScale() {
        return 0.93692493F;
    }
}
