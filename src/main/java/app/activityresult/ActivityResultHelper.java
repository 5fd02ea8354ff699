package app.activityresult;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Helper class for starting an activity and receiving the result in a callback.
 */
public class ActivityResultHelper {

    /**
     * An atomic counter to generate unique request codes.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(1);

    /**
     * Map to store the callbacks for each request code.
     */
    public static final SparseArray<ResultCallback> pendingCallbacks = new SparseArray<>();

    private static void startActivityForResult(final FragmentManager fragmentManager, final Intent intent, final Bundle options,
                                               final ResultCallback callback) {
        ResultFragment transferFragment = (ResultFragment) fragmentManager.findFragmentByTag("TRANSFER_FRAGMENT_TAG");

        // If there is no result fragment already connected to the Activity, create it
        // and add it to the Activity's FragmentManager.
        if (transferFragment == null) {
            // Create a new headless fragment, which is the TransferFragment
            transferFragment = new ResultFragment();
            fragmentManager
                .beginTransaction()
                .add(transferFragment, "TRANSFER_FRAGMENT_TAG")
                .commitAllowingStateLoss();
            // NOTE: Execute the transaction immediately. This is necessary to ensure
            // that the Fragment is added to the host Activity in time for the following
            // call to startActivityForResult().
            fragmentManager.executePendingTransactions();
        }
        // If the TransferFragment is marked as being detached from our FragmentManager, then
        // attach it.
        else if (transferFragment.isDetached()) {
            fragmentManager
                .beginTransaction()
                .attach(transferFragment)
                .commitAllowingStateLoss();
            // NOTE: Execute the transaction immediately. This is necessary to ensure
            // that the Fragment is added to the host Activity in time for the following
            // call to startActivityForResult().
            fragmentManager.executePendingTransactions();
        }

        // Set a unique request code for this Intent. This lets us uniquely identify
        // this particular request throughout the rest of the framework (See
        // ResultFragment).
        int requestCode = requestCounter.getAndIncrement();
        transferFragment.startActivityForResult(requestCode, intent, options, callback);
    }

    /**
     * Call this function from your Activity.
     *
     * @param activity The Activity from which to call startActivityForResult().
     * @param intent   The Intent arguments to pass to startActivityForResult()
     * @param callback The ResultCallback to which the result will be returned.
     */
    public static void startActivityForResult(Activity activity, Intent intent,
                                              ResultCallback callback) {
        startActivityForResult(activity, intent, null, callback);
    }

    /**
     * Call this function from your Activity.
     *
     * @param activity The Activity from which to call startActivityForResult().
     * @param intent   The Intent arguments to pass to startActivityForResult()
     * @param options  The Bundle options to pass to startActivityForResult()
     * @param callback The ResultCallback to which the result will be returned.
     */
    public static void startActivityForResult(Activity activity, Intent intent,
                                              Bundle options, ResultCallback callback) {
        startActivityForResult(activity.getFragmentManager(), intent, options, callback);
    }

    /**
     * Call this function from your Fragment.
     *
     * @param fragment The Fragment from which to call startActivityForResult().
     * @param intent   The Intent arguments to pass to startActivityForResult()
     * @param callback The ResultCallback to which the result will be returned.
     */
    public static void startActivityForResult(Fragment fragment, Intent intent,
                                              ResultCallback callback) {
        startActivityForResult(fragment, intent, null, callback);
    }

    /**
     * Call this function from your Fragment.
     *
     * @param fragment The Fragment from which to call startActivityForResult().
     * @param intent   The Intent arguments to pass to startActivityForResult()
     * @param options  The Bundle options to pass to startActivityForResult()
     * @param callback The ResultCallback to which the result will be returned.
     */
    public static void startActivityForResult(Fragment fragment, Intent intent,
                                              Bundle options, ResultCallback callback) {
        startActivityForResult(fragment.getChildFragmentManager(), intent, options, callback);
    }
}
