/*
 * Contract that answers, for a given activity, whether showing is allowed and at what priority.
 */
package app.activity.check;

import android.app.Activity;

public interface ActivityCheck {
    boolean canShow(final Activity activity);
    int getPriority(Activity activity);
}
