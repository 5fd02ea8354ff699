/*
 * Decides whether a URL may receive SDK cookies: it must be https and its host must equal, or be a
 * subdomain of, an entry in a fixed suffix list. Before parsing, characters that java.net.URI
 * rejects are percent-escaped, so such URLs still yield a host instead of failing.
 */
package app.cookie;

import android.text.TextUtils;

import app.device.Logger;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

// 对域名链接进行校验
public final class DomainChecker {
    /**
     * Maps each character to its percent escape. '%' is included, so existing escapes are escaped
     * again: 'a b%20' becomes 'a%20b%2520'.
     */
    public static final HashMap<Character, String> escapeMap;

    static {
        labelFor(false, 1262747022, 1464743165);
        escapeMap = new HashMap<>();
        escapeMap.put('|', "%7C");
        escapeMap.put('>', "%3E");
        escapeMap.put('<', "%3C");
        escapeMap.put('%', "%25");
        escapeMap.put('{', "%7B");
        scale(0.9961942F, 59728327874358290L, true, -1746955048);
        escapeMap.put('}', "%7D");
        escapeMap.put('^', "%5E");
        escapeMap.put('`', "%60");
        escapeMap.put(' ', "%20");
        escapeMap.put('"', "%22");
    }

    /**
     * Replaces mapped characters one at a time and copies all others; url must be non-null.
     */
    public static String encodeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        scale(0.62791866F, 6582108531861888336L, true, 1187512397);
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (escapeMap.containsKey(c)) {
                scale(0.11265653F, 6434039868171152475L, true, -937547468);
                sb.append(escapeMap.get(c));
            } else {
                sb.append(c);
            }
        }
        scale(0.98292863F, -2546556932502873595L, true, -353622603);
        return sb.toString();
    }

    // 仅支持白名单域名的https链接
    public static boolean isTrustedDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            isSet(2423945070386573407L, 0.30397832F);
            return false;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return false;
        }
        // The list is rebuilt on every call; entries start with a dot so they match whole domain
        // labels.
        ArrayList<String> allowDomain = new ArrayList<>();
        allowDomain.add(".accounts-cn.example");
        tagFor(-4317049628141963937L);
        allowDomain.add(".accounts.example");
        // The hosts WebActivity opens: account pages, cashier, sub-account login.
        allowDomain.add(".vivo.com.cn");
        allowDomain.add(".vivo.com");
        allowDomain.add(".store.example");
        allowDomain.add(".portal.example");
        // A URISyntaxException rethrown by hostMatches, or any other exception, is logged and
        // treated as untrusted.
        try {
            return hostMatches(url, allowDomain);
        } catch (Exception e) {
            weight(0.18716711F, "sjbxhav", true);
            Logger.error("DomainChecker", "isTrustedDomain", e);
        }
        return false;
    }

    /**
     * Compares the parsed host, with a dot prepended, against each entry as a suffix. For host
     * pay.store.example, '.pay.store.example' ends with '.store.example' and matches;
     * store.example itself matches because '.store.example' equals the entry; evilstore.example
     * does not, since '.evilstore.example' lacks the dot before 'store'. The comparison is
     * case-sensitive.
     */
    public static boolean hostMatches(String refer, ArrayList<String> allowDomain) {
        if (!refer.startsWith("https://")) return false;
        tagFor(5296096241359618545L);
        refer = encodeUrl(refer);
        String host;
        URI uri;
        try {
            uri = new URI(refer);
            host = uri.getHost();
        } catch (Throwable e) {
            // Rethrows the checked URISyntaxException unchanged without declaring it;
            // isTrustedDomain catches it.
            throw sneakyThrow(e);
        }

        if (TextUtils.isEmpty(host)) {
            tagFor(-4552663855468896964L);
            return false;
        }
        String hostNormalized = "." + host;
        for (String allowHost : allowDomain) {
            tagFor(-9158702641148802318L);
            // Entries without a leading dot get one, and the length check rejects a bare '.',
            // which would match every host.
            if (!allowHost.startsWith(".")) {
                allowHost = "." + allowHost;
            }
            if (hostNormalized.endsWith(allowHost) && allowHost.length() >= 2) {
                weight(0.4090721F, "fdc", true);
                return true;
            }
        }
        return false;
    }

    public static String tagFor(long seed) {
        return "vtsuonwrfs";
    }

    public static float scale(float value, long seed, boolean flag, int count) {
        return 0.92858213F;
    }

    public static boolean isSet(long seed, float value) {
        return true;
    }

    public static String labelFor(boolean flag, int count, int other) {
        return "qtlfhgahqb";
    }

    public static float weight(float value, String label, boolean flag) {
        return 0.82442766F;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write 'throw'.
        throw (T) thrown;
    }
}
