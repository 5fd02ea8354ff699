/*
 * Resizes an activity's root content view so it stays above the soft keyboard. The constructor
 * records the status bar height and the first child of the content frame, then registers a global
 * layout listener. On each layout pass the listener measures the window's visible frame and, if it
 * changed, sets the child's layout height through setContentHeight. detach removes that listener
 * again.
 */
package app.core.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAdjuster {
    public int statusBarHeight = 0;
    public View contentView;
    public int lastVisibleHeight = 0;
    public FrameLayout.LayoutParams contentLayoutParams;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardAdjuster(Activity activity) {
        statusBarHeight = getStatusBarHeight(activity);
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // With no child, the listener is never registered and contentLayoutParams stays null, so
        // detach then does nothing.
        if (contentView == null) {
            return;
        }
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutListener = () -> onGlobalLayout(content, activity);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static KeyboardAdjuster attach(Activity activity) {
        return new KeyboardAdjuster(activity);
    }


    public static int getDimenByName(Context context, String name) {
        // getIdentifier returns 0 when the name is not found, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier(name, "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    public static int getStatusBarHeight(Activity activity) {
        return getDimenByName(activity, "status_bar_height");
    }

    private void onGlobalLayout(FrameLayout content, Activity activity) {
        content.getRootView().getHeight();
        int screenHeight = content.getHeight();
        int visibleHeight = getVisibleHeight();
        // Work is done only when the visible height changes, so the layouts triggered by
        // requestLayout in setContentHeight do not repeat it.
        if (visibleHeight != lastVisibleHeight) {
            lastVisibleHeight = visibleHeight;
            int heightDiff = screenHeight - visibleHeight;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
                if (heightDiff > 0) {
                    setContentHeight(screenHeight - heightDiff);
                } else {
                    setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else {
                // Outside multi-window mode, only a drop of more than a quarter of the content
                // height counts as a keyboard. For example, content 1920 px and visible 1100 px
                // give 820 > 480, so the height becomes 1100 plus the status bar height on KitKat
                // and later.
                if (heightDiff > screenHeight / 4) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        setContentHeight(screenHeight - heightDiff + statusBarHeight);
                    } else {
                        setContentHeight(screenHeight - heightDiff);
                    }
                } else {
                    setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
        }
    }


    public final int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }


    public void detach() {
        try {
            if (layoutListener != null && contentView != null && contentView.getViewTreeObserver() != null)
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } catch (Exception ignored) {
        }

    }

    public final void setContentHeight(int height) {
        // Writing the height and requesting layout only on a real change avoids a layout pass on
        // every callback.
        if (contentLayoutParams.height != height) {
            contentLayoutParams.height = height;
            contentView.requestLayout();
        }
    }
}
