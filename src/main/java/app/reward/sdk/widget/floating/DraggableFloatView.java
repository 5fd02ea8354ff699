/*
 * Provides a floating view that the user can drag inside its parent; on release it slides to the
 * nearer left or right edge, and short, nearly still presses are reported as clicks. onTouchEvent
 * drives everything. ACTION_DOWN stops any running snap, records the start point and time, and
 * computes the bounds. ACTION_MOVE shifts the view by each step's raw delta, clamped to those
 * bounds. ACTION_UP starts the snap and decides whether to fire the click listener. The fields are
 * shared across these events, so moves rely on a preceding down event.
 */
package app.reward.sdk.widget.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.reward.sdk.R;

public class DraggableFloatView extends FrameLayout {
    /**
     * Last raw touch point. Each move measures its delta from here, then overwrites it.
     */
    public float touchRawX;
    public float touchRawY;
    /**
     * Largest allowed X and Y, refreshed on each ACTION_DOWN.
     */
    public int maxX;
    public int maxY;
    /**
     * First touch point and press time, used only for the click test on release.
     */
    public float downX;
    public float downY;
    public long pressTime;
    /**
     * Running snap animation, or null when idle.
     */
    public ValueAnimator animator;
    public OnClickListener clickListener;

    public DraggableFloatView(@NonNull Context context) {
        this(context, null);
    }

    public DraggableFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.layout_float_window, this);
    }

    public final void cancelAnimation() {
        // Listeners are removed before cancel(), because cancel() fires onAnimationEnd, which
        // would call this method again.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    public final void updateBounds() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        // E.g. a parent 1080 wide and a view 200 wide give maxX 880. Without a parent, the
        // previous bounds are kept.
        maxX = parent.getWidth() - getWidth();
        maxY = parent.getHeight() - getHeight();
    }

    public final void moveWithTouch(MotionEvent event) {
        // Raw screen coordinates are used because they do not shift as the view itself moves,
        // which local event coordinates would.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        float deltaX = rawX - touchRawX;
        float deltaY = rawY - touchRawY;
        float currentX = getX();
        float currentY = getY();

        float targetX = currentX + deltaX;
        float targetY = currentY + deltaY;

        // E.g. a view at x 860 dragged by +50 targets 910 and is clamped to 880.
        if (targetX < 0) {
            targetX = 0;
        } else if (targetX > maxX) {
            targetX = maxX;
        }

        if (targetY < 0) {
            targetY = 0;
        } else if (targetY > maxY) {
            targetY = maxY;
        }

        setX(targetX);
        setY(targetY);

        touchRawX = rawX;
        touchRawY = rawY;
    }

    // Animates the view to the nearer horizontal edge of the parent.
    public final void snapToEdge() {
        float x = getX();
        float targetX;
        if (x < maxX / 2.0F) {
            targetX = -x;
        } else {
            targetX = maxX - x;
        }
        // Animates an offset from 0 that is added to the starting x. With maxX 880, x 300 is below
        // 440, so it moves by -300 to 0; x 600 moves by 280 to 880.
        animator = ValueAnimator.ofFloat(0.0F, targetX);

        animator.setDuration(300L);
        animator.addUpdateListener(animator -> {
            updatePosition(x, animator);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cancelAnimation();
            }
        });
        animator.start();
    }

    private void updatePosition(float x, ValueAnimator animator) {
        float animatedValue = (float) animator.getAnimatedValue();
        setX(x + animatedValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a snap in progress so the drag starts from where the view currently is.
                cancelAnimation();
                touchRawX = event.getRawX();
                touchRawY = event.getRawY();
                downX = touchRawX;
                downY = touchRawY;
                pressTime = System.currentTimeMillis();
                updateBounds();
                break;
            case MotionEvent.ACTION_MOVE:
                moveWithTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                // The snap runs on every release, whether or not the press counts as a click.
                snapToEdge();
                // A short press with little movement counts as a click.
                long l = System.currentTimeMillis() - pressTime;
                // E.g. 300 ms with 15 px of movement fires the click; 25 px on either axis, or
                // more than 500 ms held, does not.
                if (l > 500L) {
                    return true;
                }
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                if (Math.abs(rawX - downX) > 20 || Math.abs(rawY - downY) > 20) {
                    return true;
                }
                if (clickListener != null) {
                    clickListener.onClick(DraggableFloatView.this);
                }
                break;
        }
        // Returning true for every action keeps the whole gesture coming to this view.
        return true;
    }

    /**
     * Clicks are delivered only through this listener, which onTouchEvent calls directly.
     */
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
