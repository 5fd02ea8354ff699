package lib.ad.web.core.provider;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A web page host: its activity, its fragment (null for an activity host) and a way to call a page
 * JS function with an int.
 */
public interface ActivityProvider {
    Activity getHostActivity();

    Fragment getHostFragment();

    void callJsFunction(String function, int value);
}
