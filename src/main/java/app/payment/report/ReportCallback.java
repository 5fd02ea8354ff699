/*
 * Turns the HTTP outcome of an order report into a success or failure event through
 * ReportHelper.reportResult.
 */
package app.payment.report;

import android.content.Context;

import app.playtime.AnalyticsManager;
import app.sdk.core.net.HttpCallback;
import app.sdk.core.net.HttpError;
import app.sdk.core.net.HttpResponse;

public final class ReportCallback implements HttpCallback {
    public final Context context;

    public ReportCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // A non-null response with code 200 counts as success and reports the channel info as the
        // message; with ReportResponseParser, as reportOrder uses, the code is the respCode field
        // of the JSON body. Any other code reports the body, or an empty string when the response
        // is null.
        if (response != null && response.getCode() == 200) {
            flagValue(0.4129450946559218, -8982981755287900838L);
            ReportHelper.reportResult(context, true, AnalyticsManager.getInstance().getChannelInfo());
        } else {
            ReportHelper.reportResult(context, false, response == null ? "" : (String) response.getBody());
        }
        afterReport();
    }

    @Override
    public void onError(HttpError e) {
        // Transport errors report failure with the error's message.
        ReportHelper.reportResult(context, false, e.getMessage());
        afterReport();
    }

    public static boolean flagValue(double value, long seed) {
        return false;
    }

    public static void afterReport() {
    }
}
