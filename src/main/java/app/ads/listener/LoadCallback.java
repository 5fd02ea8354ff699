/*
 * Reports the start of a load, a failure, and a response with a success flag; the error text may
 * be null.
 */
package app.ads.listener;

import androidx.annotation.Nullable;

public interface LoadCallback {

    void onStart();

    void onFailure(@Nullable String error);

    void onResponse(boolean success, @Nullable String error);
}
