package app.activityresult;

import android.content.Intent;

public interface ResultCallback {
    /**
     * Called with the result of the started activity.
     */
    void onResult(final int resultCode, final Intent data);
}
