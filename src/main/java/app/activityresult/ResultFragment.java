package app.activityresult;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

public class ResultFragment extends Fragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SparseArray<ResultCallback> callbacks = ActivityResultHelper.pendingCallbacks;
        ResultCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            // Return the result
            callback.onResult(resultCode, data);

            // Remove the used callback
            callbacks.remove(requestCode);
        }
    }

    public void startActivityForResult(int requestCode, Intent intent, Bundle options, ResultCallback callback) {
        // Store the callback under its request code.
        ActivityResultHelper.pendingCallbacks.put(requestCode, callback);

        // We use that request code later on when the Activity which we just
        // started returns the result.
        startActivityForResult(intent, requestCode, options);
    }
}
