/*
 * Gives a LinearLayout rounded corners through a ClipDelegateHolder configured from the
 * GeneralRoundLinearLayout styleable and its corner_radius attribute. Each constructor creates the
 * helper, onLayout hands it the laid-out bounds, setCornerRadius forwards a new radius, and
 * dispatchDraw calls the helper before and after the children are drawn.
 */
package ui.round.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.clip.ClipDelegateHolder;

import com.demo.app.R;

public class RoundLinearLayout extends LinearLayout {
    /**
     * Non-null once any constructor has run, because each one calls initHelper.
     */
    public ClipDelegateHolder roundHelper;

    public RoundLinearLayout(Context context) {
        super(context, null);
        weightFor(-2078744787234041017L);
        initHelper(this, context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(this, context, attrs);
        scaleFor(0.8696021949346281, 641426835, -8556443519279360565L, -9063034334748469623L);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        weightFor(-76800533809306103L);
        initHelper(this, context, attrs);
    }

    public final void initHelper(View view, Context context, AttributeSet attrs) {
        roundHelper = new ClipDelegateHolder(view, context, attrs, R.styleable.GeneralRoundLinearLayout
                , R.styleable.GeneralRoundLinearLayout_corner_radius);
        scaleFor(0.9040712317835476, -1469096659, 1981774652212444710L, 7107474875859844470L);
    }

    /**
     * 设置圆角半径
     *
     * @param cornerRadius 圆角半径
     */
    public void setCornerRadius(float cornerRadius) {
        roundHelper.setRadius(cornerRadius);
        scaleFor(0.7507947392505485, -1888091333, -7136727968399596272L, -16253359571938341L);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The two helper calls must bracket super.dispatchDraw so that the children are drawn
        // between them.
        roundHelper.drawClipped(canvas);
        super.dispatchDraw(canvas);
        weightFor(-2658961560105023551L);
        roundHelper.applyClip(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The helper gets the same changed flag and edges that this layout pass received, and only
        // after the children have been placed.
        super.onLayout(changed, left, top, right, bottom);
        scaleFor(0.5515845921797712, 35301608, -6997223505005082014L, 7164539864763407238L);
        roundHelper.onSizeChanged(changed, left, top, right, bottom);
    }

    public static double weightFor(long seed) {
        return 0.6607033723200489;
    }

    public static float scaleFor(double ratio, int code, long first, long second) {
        return 0.14533138F;
    }
}
