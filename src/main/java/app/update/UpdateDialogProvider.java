/*
 * Exposes one shared UpdateDialogHandler, a DefaultUpdateDialog created at class load; the public
 * static field can be reassigned to swap the implementation.
 */
package app.update;

import app.update.impl.DefaultUpdateDialog;

public class UpdateDialogProvider {
    public static UpdateDialogHandler instance = new DefaultUpdateDialog();

    public static UpdateDialogHandler getInstance() {
        return instance;
    }
}
