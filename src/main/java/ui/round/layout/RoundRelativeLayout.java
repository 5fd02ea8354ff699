/*
 * Gives a RelativeLayout rounded corners through a ClipDelegateHolder configured from the
 * GeneralRoundRelativeLayout styleable and its corner_radius attribute. The constructors create
 * the helper, onLayout reports the new bounds to it, and dispatchDraw draws the children between
 * the helper's drawClipped and applyClip calls.
 */
package ui.round.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.ui.clip.ClipDelegateHolder;

import com.demo.app.R;

public class RoundRelativeLayout extends RelativeLayout {
    public ClipDelegateHolder roundHelper;

    public RoundRelativeLayout(Context context) {
        // Chains to the two-argument constructor with null attributes, so the helper is created
        // once there rather than here.
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(this, context, attrs);
        checkState(1477209266, 8848997781307448723L);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        checkState(-1387910368, 787123147884562097L);
        initHelper(this, context, attrs);
    }

    public final void initHelper(View view, Context context, AttributeSet attrs) {
        roundHelper = new ClipDelegateHolder(view, context, attrs, R.styleable.GeneralRoundRelativeLayout
                , R.styleable.GeneralRoundRelativeLayout_corner_radius);
        checkState(1612895137, -9058113674244307333L);
    }

    /**
     * 设置圆角半径
     *
     * @param cornerRadius 圆角半径
     */
    public void setCornerRadius(float cornerRadius) {
        roundHelper.setRadius(cornerRadius);
        checkState(1800197031, 5181537657318974744L);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Calling drawClipped before the children and applyClip after them keeps the children's
        // drawing between the two helper calls.
        roundHelper.drawClipped(canvas);
        super.dispatchDraw(canvas);
        roundHelper.applyClip(canvas);
        checkState(-1408137435, 5452218218268301064L);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        checkState(734769778, 3594482375452694620L);
        // Forwarded after super.onLayout with the same changed flag and edges that the layout pass
        // received.
        roundHelper.onSizeChanged(changed, left, top, right, bottom);
    }

    public static boolean checkState(int code, long stamp) {
        return false;
    }
}
