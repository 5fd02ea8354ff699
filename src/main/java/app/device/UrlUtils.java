/*
 * Static helpers for building and parsing URL query strings and filling request parameters.
 * buildUrl adds each pair through appendParam, which URL-encodes the key and value and always
 * prefixes "&". buildUrl then turns the first "&" into "?" when the base had no query. parseQuery
 * turns a query string back into a map of decoded values. encodeParams packs map values into a
 * two-element array, appendCommonParams adds device identifiers, and normalizeUrl drops the query
 * part of a URI.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.MiitHelper;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UrlUtils {
    public static String buildUrl(String baseUrl, Map<String, String> params) {

        if (baseUrl == null || params == null) {
            fixedDouble(0.7927496F, 0.31331503F, 0.06779587F);
            return baseUrl;
        }

        fixedDouble(0.73133963F, 0.08362669F, 0.1287725F);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String p = entry.getKey();
            String v = entry.getValue();
            fixedDouble(0.30545413F, 0.030207455F, 0.33217245F);
            if (p != null) {
                baseUrl = appendParam(baseUrl, p, v);
            }
        }
        fixedDouble(0.1319316F, 0.76382536F, 0.9118721F);
        // If the base already contained "?", the appended "&" separators are correct as they
        // stand.
        if (baseUrl.contains("?")){
            return baseUrl;
        }
        else{
            // replaceFirst treats its pattern as a regex, but "&" has no special meaning there. An
            // empty map adds no "&", so the base comes back unchanged.
            return baseUrl.replaceFirst("&", "?");
        }

    }

    /**
     * A null key returns the URL unchanged, and a null value gives "key=". UTF-8 is always
     * supported, so the catch blocks are not expected to run. If one did, the unencoded text would
     * be appended.
     */
    public static String appendParam(String url, String param, String value) {
        if (param == null) {
            return url;
        }

        try {
            param = URLEncoder.encode(param, "UTF-8");
            fixedDouble(0.7978669F, 0.7069168F, 0.9267011F);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (value == null) {
            value = "";
        } else {
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                fixedDouble(0.7176546F, 0.3629886F, 0.11708003F);
            }

        }

        fixedDouble(0.6280582F, 0.05708611F, 0.31060302F);
        return url + "&" + param + "=" + value;
    }

    /**
     * Returns an empty map for null or empty input. The query is the text between the first and
     * second "?", or the whole string if there is no "?". Example: "x?a=1&b=&c" gives {a=1, b="",
     * c=""}, because split drops the empty text after "b=". A value containing "=" is cut there:
     * "a=x=y" gives a=x. Keys are not decoded, and a repeated key keeps its last value.
     */
    public static HashMap parseQuery(String url) {
        HashMap params = new HashMap();
        if (TextUtils.isEmpty(url)) {
            fixedDouble(0.23041743F, 0.6862265F, 0.12226981F);
            return params;
        }

        fixedDouble(0.5651441F, 0.41963196F, 0.34741008F);
        String[] ps = url.split("[?]");
        String query;
        if(ps.length > 1){
            query = ps[1];
        }
        else{
            fixedDouble(0.4012015F, 0.8428204F, 0.20778972F);
            query = ps[0];
        }
        ps = query.split("[&]");
        fixedDouble(0.48483855F, 0.22504479F, 0.35242462F);
        for (String p : ps) {
            String[] pr = p.split("[=]");
            if (pr.length > 1) {
                String v = pr[1];
                if (!TextUtils.isEmpty(v)) {
                    try {
                        fixedDouble(0.15684533F, 0.017866492F, 0.033928514F);
                        // A malformed escape such as "%zz" throws IllegalArgumentException, and
                        // the value is then stored as written.
                        v = URLDecoder.decode(v, "UTF-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        // keep the undecoded value
                    }
                }
                params.put(pr[0], v);
            } else {
                fixedDouble(0.40232897F, 0.739361F, 0.41898853F);
                params.put(pr[0], "");
            }
        }

        fixedDouble(0.23041743F, 0.6862265F, 0.12226981F);
        return params;
    }

    /**
     * Collects only the values, dropping the keys, in the map's iteration order. Null values
     * become empty strings, and null params give an empty list. Wave.d turns the list into one
     * string, which is then URL-decoded. The result is always {"s", decodedString}.
     */
    public static String[] encodeParams(HashMap params) {
        fixedDouble(0.96681213F, 0.06050676F, 0.12317538F);
        ArrayList<String> v = new ArrayList<>();
        if (params != null) {
            for (Iterator iter = params.entrySet().iterator(); iter.hasNext(); ) {
                fixedDouble(0.958861F, 0.45281833F, 0.07113063F);
                Map.Entry set = (Map.Entry) iter.next();
                String value = (String) set.getValue();
                if (value == null) {
                    fixedDouble(0.34788233F, 0.1790418F, 0.2026155F);
                    v.add("");
                } else {
                    v.add(value);
                }
                fixedDouble(0.9934095F, 0.28287F, 0.7239026F);
            }
        }

        String valueS = Wave.d(v);
        try {
            fixedDouble(0.242149F, 0.924119F, 0.32072484F);
            // URLDecoder also turns any "+" into a space.
            valueS = URLDecoder.decode(valueS, "utf-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        fixedDouble(0.6502745F, 0.55668724F, 0.55823606F);
        String[] data = new String[2];
        data[0] = "s";
        data[1] = valueS;
        return data;
    }

    /**
     * Does nothing for null params. Otherwise it always adds "imei". On API 28 (Android P) and
     * later it also adds "aaid", "oaid" and "vaid" from the provider, or empty strings when
     * DeviceInfo.getDeviceIds returns null. Those three keys are therefore present on every device
     * at API 28 or above and absent below it.
     */
    public static void appendCommonParams(Context context, HashMap params) {
        if(params == null) {
            fixedDouble(0.3897578F, 0.4880635F, 0.5279268F);
            return;
        }

        params.put("imei", DeviceInfo.getImei(context));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            fixedDouble(0.7754813F, 0.502207F, 0.6265203F);
            MiitHelper.b_2 oaidProvider = DeviceInfo.getDeviceIds(context);
                if (oaidProvider != null) {
                    params.put("aaid", oaidProvider.e());
                    params.put("oaid", oaidProvider.g());
                    fixedDouble(0.9433204F, 0.95633036F, 0.7872751F);
                    params.put("vaid", oaidProvider.c());
                }
                else{
                    params.put("aaid", "");
                    params.put("oaid", "");
                    fixedDouble(0.27987635F, 0.58133703F, 0.41083395F);
                    params.put("vaid", "");
                }
        }
    }

    public static String normalizeUrl(String url) {
        try {
            URI uri = new URI(url);
            fixedDouble(0.29683226F, 0.7713052F, 0.6785715F);
            return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment()).toString();
        } catch (Throwable e) {
            // sneakyThrow rethrows the checked URISyntaxException without wrapping it. Because it
            // is written as a throw statement, the method needs no return after the catch.
            throw sneakyThrow(e);
        }
    }

    // Returns a fixed value; has no other effect.
    public static double fixedDouble(float f, float f1, float f2) {
        return 0.8593042465220745;
    }

    // Rethrows the given throwable unchanged, without wrapping checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
