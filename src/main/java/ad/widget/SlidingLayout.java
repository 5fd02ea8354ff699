/*
 * Swipe panel driven by touch. Touches that start at raw x 800 or less and move mostly
 * horizontally are intercepted, and dragging right scrolls the parent ViewGroup so its content
 * slides right. On release, velocity and distance choose between opening and closing, and each
 * starts a Scroller animation that computeScroll replays frame by frame on the parent. When an
 * opening animation ends, OnSlidingListener.onSlideFinished is called. contentView and viewWidth
 * come from onLayout, so a layout pass must happen before any touch handling.
 */
package ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class SlidingLayout extends RelativeLayout {
    public int lastX;
    public int downX;
    public int downY;
    public ViewGroup contentView;
    public VelocityTracker velocityTracker;
    public int maxFlingVelocity;
    public int flingVelocityX;
    public int activePointerId;

    public int viewWidth;
    public Scroller scroller;
    public int touchSlop;
    public boolean isDragging;

    public boolean isPanelOpen;
    public OnSlidingListener listener;
    
    
    public interface OnSlidingListener {
    	public void onSlideFinished();
    }
    
    public void setOnSlidingListener(OnSlidingListener listener) {
        this.listener = listener;
    }

    public final void initTouchConfig(Context context) {
    	touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
      scroller = new Scroller(context);
      ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
      maxFlingVelocity = viewConfiguration.getMaximumFlingVelocity();
  }
    
		public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        
	        initTouchConfig(context);
	    }

	    public SlidingLayout(Context context, AttributeSet attrs) {
	        this(context, attrs, 0);
	    }

	    public SlidingLayout(Context context) {
	        this(context, null);
	    }

    public final void addVelocityMovement(MotionEvent motion) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motion);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                lastX = downX;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int moveX = (int) event.getRawX();
                // Intercepts once the finger has moved horizontally past touchSlop while staying
                // within touchSlop vertically; ACTION_MOVE then falls through to the default
                // break.
                if (downX <= 800 && Math.abs(moveX - downX) > touchSlop && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    return true;
                }
            }

            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // The parent, not this layout, is the view that gets scrolled; the cast requires the
            // parent to be a ViewGroup.
            contentView = (ViewGroup) getParent();
            viewWidth = getWidth();
            Log.i("QfqSlidingLayout", "viewWidth:"+viewWidth);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gestures whose down point lay right of raw x 800 are left to the superclass and never
        // tracked.
        if (downX > 800) {
            return super.onTouchEvent(event);
        }

        addVelocityMovement(event);
        
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	 activePointerId = event.getPointerId(0);
        	break;
        	
        case MotionEvent.ACTION_UP:
        	isDragging = false;
          // The tracker's velocity is computed only during dragging moves, so this reads the value
          // from the last such move. Example with viewWidth 1000: velocity 500 opens by fling;
          // velocity 0 with scrollX -600 passes -600 <= -500 and expands; velocity 0 with scrollX
          // -300 collapses.
          flingVelocityX = (int) velocityTracker.getXVelocity(activePointerId);
          if (flingVelocityX > 300) {
            flingOpenPanel();
          } else if (flingVelocityX >= -300 && contentView.getScrollX() <= -viewWidth / 2) {
        	  expandPanel();
          } else {
            collapsePanel();
          }
          
          recycleVelocityTracker();
          break;

        case MotionEvent.ACTION_CANCEL:
          isDragging = false;
          collapsePanel();
          recycleVelocityTracker();
          break;

        case MotionEvent.ACTION_MOVE:
            int moveX = (int) event.getRawX();
            // slop is the change since the previous move. A rightward move gives a negative value,
            // and scrollBy with it shifts contentView's content right.
            int slop = lastX - moveX;
            lastX = moveX;
            if (Math.abs(moveX - downX) > touchSlop && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                isDragging = true;
            }

            if (moveX - downX < 0 || !isDragging) {
                break;
            }

            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            contentView.scrollBy(slop, 0);
            break;
        }

        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset still returns true on the frame where the animation completes and
        // isFinished turns true, so the listener fires on that frame if the panel was opening.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();

            if (scroller.isFinished()) {
            	 if (listener != null && isPanelOpen) {
                 listener.onSlideFinished();
             	}
            }
        }
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
        	velocityTracker.clear();
        	velocityTracker.recycle();
        	velocityTracker = null;
        }
    }
    
    public final void flingOpenPanel() {
    	// Targets scrollX -(viewWidth - 1). From scrollX -600 with width 1000, moveDx is 400, so
    	// the scroll covers -399 and ends at -999 in a fixed 200 ms.
    	int moveDx = viewWidth + contentView.getScrollX();
      int duration = 200;
      if (scroller != null) {
          scroller.startScroll(contentView.getScrollX(), 0, -moveDx + 1, 0, duration);
          postInvalidate();
      }
      
      isPanelOpen = true;
    }
    
    public final void expandPanel() {
    	int moveDx = viewWidth + contentView.getScrollX();
      if (scroller != null) {
    	  // Same target as flingOpenPanel, but the duration in ms equals the remaining distance,
    	  // which is 400 ms in the example there.
    	  scroller.startScroll(contentView.getScrollX(), 0, -moveDx + 1, 0, Math.abs(moveDx));
          postInvalidate();
      }
      
      isPanelOpen = true;
    }
    
    public final void collapsePanel() {
    	int moveDx = contentView.getScrollX();
      if (scroller != null) {
    	  // Scrolls back to 0 at one ms per pixel, so from scrollX -300 it runs 300 ms. Setting
    	  // isPanelOpen to false keeps computeScroll from notifying the listener.
    	  scroller.startScroll(contentView.getScrollX(), 0, -moveDx, 0, Math.abs(moveDx));
          postInvalidate();
      }
      
      isPanelOpen = false;
    }
}
