/*
 * Computes a signature string from cookie values. Map values are URL-decoded, sorted, joined as
 * ':v1:v2…', stripped of 4-byte UTF-8 sequences, hashed to a long by Wave.waveStringNet and
 * returned URL-encoded as '2|<hash>'. signMap feeds collectValues into signList, which sorts and
 * forwards to signValues; signValues returns an empty string on any thrown error.
 */
package app.cookie;

import android.content.Context;

import app.device.Logger;

import com.vivo.unionsdk.Wave;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//Cookie签名
public class CookieSigner {

    /**
     * Sorts the caller's list in place, so the signature does not depend on the order the values
     * arrived in, HashMap iteration order included; a null or empty list yields an empty string.
     */
    public static String signList(Context context, ArrayList<String> queryValues){
        if (null == queryValues || queryValues.size() <= 0) {
            return "";
        }
        Collections.sort(queryValues);
        String[] array = new String[queryValues.size()];
        // The copied String[] passed to the Object... parameter becomes the varargs array itself,
        // so each value is one element.
        for (int i = 0; i < queryValues.size(); i ++) {
            array[i] = queryValues.get(i);
        }

        return signValues(context, array);
    }

    /**
     * Only the map's values are signed; the keys are dropped, and collectValues URL-decodes each
     * value first.
     */
    public static String signMap(Context context, HashMap<String, String> cookiesParams) {
        if (cookiesParams == null) {
            Logger.error("WaveForCookies", "cookiesParams is null", new Throwable());
            return "";
        }

        return signList(context, collectValues(cookiesParams, true));
    }

    /**
     * A null context or array gives an empty string. Each value, with null taken as '', is
     * prefixed with ':' and appended, so values 'a' and 'b' give ':a:b', with a leading colon and
     * none trailing.
     */
    public static String signValues(Context context, Object... values) {
        if (context == null || values == null) {
            Logger.info("WaveForCookies", "getSign  params contains null!");
            return "";
        }

        try {
            StringBuffer sb = new StringBuffer();
            if(values != null){
                for(Object value : values){
                    if (value == null) {
                        value = "";
                    }
                    sb.append(":");
                    sb.append(value.toString());
                }
            }
            // The joined text is hashed only after its 4-byte UTF-8 sequences are removed.
            long wave = Wave.waveStringNet(stripSupplementary(sb.toString()));

            // 拼接签名并URL编码返回
            StringBuilder builder = new StringBuilder();
            // The result has the form '2|<hash>'; URL encoding turns '|' into %7C, so a hash of 42
            // is returned as '2%7C42'.
            builder.append("2");
            builder.append("|");
            builder.append(wave);

            return URLEncoder.encode(builder.toString(), "utf-8");
        } catch (Throwable e) {
            e.printStackTrace();

            return "";
        }
    }

    // 编码兼容-屏蔽emoji表情
    public static String stripSupplementary(String s) {
        // Works on UTF-8 bytes: 'a', a four-byte character and 'b' encode as 61, F0 xx xx xx, 62
        // and come back as 'ab'. On any exception an empty string is returned.
        try {
            List<Byte> byteList = new ArrayList<Byte>();
            byte[] b = s.getBytes("utf-8");
            int len = b.length;
            for (int i = 0; i < len; i++) {
                byte t = b[i];
                //emoji表情是四个字节
                if ((t & 0xF8) == 0xF0 && (len - i) >= 4) {//特殊条件处理，不能完全放行
                    // A lead byte of the form 11110xxx starts a 4-byte sequence, so it and its
                    // three continuation bytes are skipped. With fewer than 4 bytes left, the lead
                    // byte is kept and the truncated tail is decoded as it is.
                    i = i + 3;
                } else {
                    byteList.add(t);
                }
            }
            int resultLen = byteList.size();
            byte[] result = new byte[resultLen];
            for (int i = 0; i < resultLen; i++) {
                result[i] = byteList.get(i);
            }
            return new String(result, "utf-8");
        } catch (Exception e) {
            Logger.error("WaveForCookies", e.getMessage(), new Throwable());
            return "";
        }
    }

    /**
     * Returns the map's values in HashMap iteration order, with null turned into ''. When the flag
     * is true each value is URL-decoded, so 'a%20b' becomes 'a b'. A null or empty map gives an
     * empty list.
     */
    public static ArrayList<String> collectValues(HashMap<String, String> params, boolean encode) {
        ArrayList<String> values = new ArrayList<String>();
        if (params == null || params.isEmpty()) {
            return values;
        }
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String value = entry.getValue();
            if (value == null) {
                value = "";
            }
            if (encode) {
                try {
                    // A malformed escape makes URLDecoder throw IllegalArgumentException, which
                    // this catch does not cover.
                    value = URLDecoder.decode(value,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            values.add(value);
        }
        return values;
    }
}
