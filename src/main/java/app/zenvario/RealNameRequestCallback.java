/*
 * Handles the real-name status reply the same way as the online callback, but without logging.
 * Failure reschedules the delayed poll, and success goes to the manager's main-thread processing.
 */
package app.zenvario;

import app.sdk.core.net.HttpCallback;
import app.sdk.core.net.HttpError;
import app.sdk.core.net.HttpResponse;

public class RealNameRequestCallback implements HttpCallback {
    public final ZenvaRioManager manager;

    public RealNameRequestCallback(ZenvaRioManager zenvaRioManager) {
        this.manager = zenvaRioManager;
    }

    @Override
    public void onError(HttpError httpError) {
        ZenvaRioManager.runSchedulePoolTimer(this.manager);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        ZenvaRioManager.runDealData(this.manager, httpResponse);
    }
}
