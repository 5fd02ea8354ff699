/*
 * Negative-button handler for the exit dialog. It closes the dialog, then tells the caller's
 * ExitCallback that the exit was cancelled.
 */
package app.callback;

import android.content.DialogInterface;

import app.push.ExitCallback;

public class ExitCancelListener implements DialogInterface.OnClickListener {
    public final ExitCallback callback;

    public ExitCancelListener(GameCallbackImpl gameCallback, ExitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Closing the dialog first means control goes back to the caller's onCancel only after the
        // dialog has been dismissed.
        dialogInterface.cancel();
        this.callback.onCancel();
    }
}
