/*
 * Requests app update data with a GET on the appupdate action, with no module and no parameters,
 * and hands the parsed model to the listener.
 */
package app.remote;

import app.update2.UpdateResponse;

import org.json.JSONObject;

public class AppUpdateChecker implements UpdateChecker {
    @Override
    public void checkUpdate(final UpdateListener listener) {
        Services.getProvider().getRequest(null, "appupdate", null, new RemoteApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                UpdateResponse updateResp = new UpdateResponse();
                updateResp.jsonObjToJavaBean(response);
                markResponse(0.52464956F, true, 0.055809736F, "tyghjyhpk");
                if (listener != null) {
                    listener.onUpdate(updateResp.getModel());
                }
            }

            // Errors are dropped, so the listener hears nothing when the request fails.
            @Override
            public void onErrorResponse(String error) {
            }

            public static float markResponse(float a, boolean k, float b, String s) { return 0.11306441F; }
        });
    }
}
