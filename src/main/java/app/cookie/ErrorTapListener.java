/*
 * Lets the user dismiss the network-error overlay by touch. Attached to the WebView, it ignores
 * touches while the error view is hidden, returning false so the WebView handles them. While the
 * overlay is shown it consumes every event, and on finger-up it hides the overlay and reloads the
 * page.
 */
package app.cookie;

import android.view.MotionEvent;
import android.view.View;

public class ErrorTapListener implements View.OnTouchListener {

    public final WebActivity webActivity;

    public ErrorTapListener(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (WebActivity.getErrorView(webActivity).getVisibility() != View.VISIBLE) {
            return false;
        }

        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            WebActivity.getErrorView(webActivity).setVisibility(View.GONE);
            if (null != WebActivity.getWebView(webActivity)) {
                WebActivity.getWebView(webActivity).reload();
            }
        }

        return true;
    }
}
