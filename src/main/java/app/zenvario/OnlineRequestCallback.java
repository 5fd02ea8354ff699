/*
 * Handles the reply to the online-status request. An error logs the failure and schedules the next
 * delayed poll. A success hands the response to the manager, which processes it on the main
 * thread.
 */
package app.zenvario;

import app.sdk.core.net.HttpCallback;
import app.sdk.core.net.HttpError;
import app.sdk.core.net.HttpResponse;
import app.device.Logger;

public class OnlineRequestCallback implements HttpCallback {
    public final ZenvaRioManager manager;

    public OnlineRequestCallback(ZenvaRioManager zenvaRioManager) {
        this.manager = zenvaRioManager;
    }

    @Override
    public void onError(HttpError httpError) {
        Logger.d("bvj3", "antiOnline requestDatas error :" + httpError.toString());
        // A failed request is not retried at once; polling resumes only after the manager's
        // interval.
        ZenvaRioManager.runSchedulePoolTimer(this.manager);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        Logger.d("bvj3", "antiOnline requestDatas success");
        ZenvaRioManager.runDealData(this.manager, httpResponse);
    }
}
