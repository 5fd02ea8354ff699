package ad.dispatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Puts a JSON parameter text in canonical form (keys sorted); other text is returned as it is.
 */
public class ParamFormatter {

    public static String format(String params) {
        try {
            JSONObject in = new JSONObject(params);
            List<String> keys = new ArrayList<>();
            Iterator<String> it = in.keys();
            while (it.hasNext()) {
                keys.add(it.next());
            }
            Collections.sort(keys);
            JSONObject out = new JSONObject();
            for (String key : keys) {
                out.put(key, in.get(key));
            }
            return out.toString();
        } catch (Exception e) {
            return params;
        }
    }
}
