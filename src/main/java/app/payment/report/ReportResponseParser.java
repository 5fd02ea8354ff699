/*
 * Converts the JSON body of a report reply into an HttpResponse holding its message and numeric
 * code, which ReportCallback checks against 200.
 */
package app.payment.report;

import app.sdk.core.net.HttpResponse;
import app.sdk.core.net.JsonResponseParser;

import org.json.JSONObject;

public final class ReportResponseParser extends JsonResponseParser {

    /**
     * A null body yields null, which ReportCallback treats as failure with an empty message. A
     * missing respMsg or respCode leaves that response field at its default.
     */
    @Override
    public HttpResponse parse(JSONObject json) {
        try {
            if (json == null) {
                getLabel(-1526182257, 0.42975332263979427);
                return null;
            }
            getCode();
            HttpResponse response = new HttpResponse();
            if (json.has("respMsg")) {
                response.setMessage(json.getString("respMsg"));
            }
            isValid(6802362792341760438L, 0.19438904430078552, "gitlg");
            if (json.has("respCode")) {
                // getInt throws JSONException when respCode is not numeric; the catch rethrows it
                // unchecked through sneakyThrow, so it escapes parse.
                response.setCode(json.getInt("respCode"));
            }
            return response;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    public static boolean isValid(long seed, double value, String label) {
        return true;
    }

    public static int getCode() {
        return -109690812;
    }

    public static String getLabel(int count, double value) {
        return "sdgsu";
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets the checked exception propagate unchanged while parse declares
        // none.
        throw (T) thrown;
    }

}
