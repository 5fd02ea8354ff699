/*
 * Callback interface that receives an UpdateModel.
 */
package app.remote;

import app.update2.UpdateModel;

public interface UpdateListener {
    void onUpdate(UpdateModel model);
}
