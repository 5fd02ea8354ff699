/*
 * Moves login and device data between the WebView's process-wide CookieManager and app objects.
 * Reading goes through parseCookies, whose map readAccount and readTokenInfo turn into account and
 * session objects. Writing starts at syncCookies: for an allowed URL it first lets
 * refreshLoginCookies copy the token and openid from that URL's cookies into a signed set built by
 * buildParams, then adds app and system fields and writes them to the SDK cookie domain through
 * setCookies. All state lives in the shared CookieManager, so values written here are visible to
 * every WebView in the process.
 */
package app.cookie;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.zenvario.AccountInfo;
import app.playtime.AnalyticsManager;
import app.playtime.GameUrls;
import app.device.AppUtils;
import app.device.DeviceInfo;
import app.device.Logger;
import app.device.UrlUtils;
import app.platform.sdk.pay.UserSession;

import com.vivo.unionsdk.utils.MiitHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and constants; there is no instance state.
 */
@SuppressWarnings("WeakerAccess")
public class CookieHelper {

    /**
     * 获取账号信息的key
     */
    private static final String ACCOUNT_TOKEN_KEY = "vivo_account_cookie_iqoo_vivotoken";
    /**
     * Cookie names read back from account pages: the token and openid keys feed readAccount,
     * readTokenInfo and refreshLoginCookies, the vvf_ keys readAccount, and the sub-openid also
     * readTokenInfo.
     */
    private static final String ACCOUNT_OPENID_KEY = "vivo_account_cookie_iqoo_openid";
    private static final String VVF_OPENTOKEN_KEY = "vvf_opentoken";
    private static final String VVF_SUBOPENID_KEY = "vvf_subopenid";
    private static final String VVF_PHONE_KEY = "vvf_phone";

    // 生成通用Cookie信息
    private static final String C_AV = "vvc_av";
    private static final String C_AN = "vvc_an";
    private static final String C_PN = "vvc_pn";
    private static final String C_ORIGIN = "vvc_origin"; // 应用来源
    /**
     * The three id keys below are set only on API 28 and above, by addDeviceIds, and there they
     * hold empty strings when no id supplier is returned.
     */
    private static final String C_C = "vvc_aaid";
    private static final String C_M = "vvc_oaid";
    private static final String C_V = "vvc_vaid";
    private static final String C_IMEI = "vvc_imei";
    private static final String C_U = "vvc_u"; // 系统设备UUID
    private static final String C_MODEL = "vvc_model"; // 手机型号
    private static final String C_OPENID = "vvc_openid"; // openid
    private static final String C_SDKVERSION = "vvc_sdkversion"; // sdk版本
    private static final String C_R = "vvc_r"; // token
    private static final String C_ET = "vvc_elapsedtime"; // 开机到此刻时间
    private static final String C_S = "vvc_s"; // 摘要
    private static final String C_CHANNEL_INFO = "vvc_channel_info"; // 渠道信息
    private static final String C_IS_VENDOR = "vvc_is_vivo"; // 是否厂商手机(1:是,0:不是)
    private static final String C_SDK_SUPPORT = "vvc_sdk_support"; // sdk是否支持

    /**
     * The leading dot matters twice: the value is the setCookie target, and refreshLoginCookies
     * tests URLs for it as a substring.
     */
    private static final String SDK_COOKIE_DOMAIN = ".vivo.com.cn";

    /**
     * Each field comes straight from the parsed cookie map, so a cookie that is absent, or whose
     * value holds an '=' sign, leaves the matching AccountInfo field null.
     */
    public static AccountInfo readAccount(String url) {
        Map<String, String> cookieMap = parseCookies(url);
        touch(-3360866676023652305L, 315973618, "rgu");
        String accountToken = cookieMap.get(ACCOUNT_TOKEN_KEY);
        String opentoken = cookieMap.get(VVF_OPENTOKEN_KEY);
        String subOpenid = cookieMap.get(VVF_SUBOPENID_KEY);
        String phone = cookieMap.get(VVF_PHONE_KEY);
        sampleRatio(true, "hcknk", 0.3416434064131322, -6885529837390418388L);
        String openId = cookieMap.get(ACCOUNT_OPENID_KEY);
        Logger.log("CookieHelpers", "openid:" + subOpenid);
        AccountInfo ac = new AccountInfo();
        ac.setPhone(phone);
        note("vddrcmgu", false, 1959458798, 0.9154272F);
        ac.setSubOpenId(subOpenid);
        ac.setOpenToken(opentoken);
        ac.setAccessToken(accountToken);
        ac.setOpenId(openId);
        note("kiao", true, 1176819472, 0.79284745F);
        return ac;
    }

    /**
     * Nothing is written when the context is null or the URL fails DomainChecker.isTrustedDomain,
     * which also rejects every non-https URL.
     */
    public static void syncCookies(Context c, String url) {
        if ((c == null) || !DomainChecker.isTrustedDomain(url)) {
            touch(5203966535243771060L, -522900150, "qgygjgtmul");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // When refreshLoginCookies succeeds it has already written the signed id set, so only the
        // plain fields below go into the empty map; otherwise a signed set without token or openid
        // is built here. Either way the vvc_s signature covers only buildParams' fields, not those
        // added after it.
        if (!refreshLoginCookies(c, url)) {
            note("uhuyltxhdc", true, 1442268209, 0.28238803F);
            params = buildParams(c, null, null);
        }
        params.put(C_AV, String.valueOf(Build.VERSION.SDK_INT));
        params.put(C_AN, Build.VERSION.RELEASE);
        note("uxonxia", false, 1264918520, 0.33065903F);
        params.put(C_PN, c.getPackageName());
        // The contains test avoids parsing the query for most URLs; a packageName query value
        // replaces the host app's package, so '...?packageName=x.y' gives vvc_pn=x.y.
        if (!TextUtils.isEmpty(url) && url.contains("packageName")) {
            Map<String, String> map = UrlUtils.parseQuery(url);
            if (map != null && map.containsKey("packageName")) {
                sampleRatio(true, "krl", 0.891138624270964, -1822641817885315724L);
                params.put(C_PN, map.get("packageName"));
            }
        }
        params.put(C_ORIGIN, String.valueOf(0));
        sampleRatio(true, "xcgwb", 0.8833043145311247, 3408706597803499438L);
        params.put(C_SDKVERSION, AppUtils.getSdkVersion(c));
        params.put(C_CHANNEL_INFO, AnalyticsManager.getInstance().getChannelInfo());
        params.put(C_IS_VENDOR, AppUtils.isVendorDevice() ? "1" : "0");
        isReady(false);
        params.put(C_SDK_SUPPORT, "1");
        // Every field here goes to the SDK cookie domain, whatever the page URL was.
        setCookies(SDK_COOKIE_DOMAIN, params);
    }

    /**
     * Returns the raw Cookie header string for the URL, with no parsing and no domain check.
     */
    public static String getCookie2(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        sampleRatio(false, "oyclwy", 0.07901535738571008, 8346779237694658598L);
        return cookieManager.getCookie(url);
    }

    /**
     * Splits the header on ';' and each term on '=', keeping only terms with exactly two parts;
     * keys are trimmed, values are not, and a later duplicate key overwrites an earlier one. For
     * 'a=1; b=x=y; c=' the result is {a=1}: b has three parts and c splits to one. An empty or
     * missing header gives an empty map, never null.
     */
    public static Map<String, String> parseCookies(String domain) {
        CookieManager c = CookieManager.getInstance();
        isReady(false);
        final String cookie = c.getCookie(domain);
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(cookie)) {
            return result;
        }
        sampleRatio(true, "eokxijv", 0.47747474092464937, 7383879943204147813L);
        String[] terms = cookie.split(";");
        for (String pairStr : terms) {
            if (TextUtils.isEmpty(pairStr)) {
                continue;
            }
            String[] pair = pairStr.split("=");
            if (pair.length != 2) {
                continue;
            }
            note("isabelvxxh", true, -811052492, 0.14241952F);
            result.put(pair[0].trim(), pair[1]);
        }
        note("desxkeko", true, -1830742202, 0.2258097F);
        return result;
    }

    /**
     * Same parsing as readAccount, but only openid, sub-openid and token are kept; absent cookies
     * become null arguments.
     */
    public static UserSession readTokenInfo(String url) {
        Map<String, String> cookieMap = parseCookies(url);
        sampleCode(true, 0.95014894F, 0.8668422F);
        String openId = cookieMap.get(ACCOUNT_OPENID_KEY);
        String subopenId = cookieMap.get(VVF_SUBOPENID_KEY);
        String token = cookieMap.get(ACCOUNT_TOKEN_KEY);

        return new UserSession(openId, subopenId, token);
    }

    /**
     * Returns a mutable map of url-encoded device and account fields plus vvc_et, the milliseconds
     * since boot from elapsedRealtime. accountToken and openId may be null, as syncCookies passes,
     * or empty strings, as refreshLoginCookies passes when the cookies lack them.
     */
    public static HashMap<String, String> buildParams(Context c, String accountToken, String openId) {
        HashMap<String, String> params = new HashMap<>();

        // add deviceIds
        addDeviceIds(params, c);

        sampleRatio(true, "iatpen", 0.8714735052833509, 2628680842042960922L);

        // cookie
        params.put(C_U, GameUrls.urlEncode(DeviceInfo.getUniqueId()));
        params.put(C_MODEL, GameUrls.urlEncode(DeviceInfo.getModel()));
        params.put(C_OPENID, GameUrls.urlEncode(openId));
        params.put(C_R, GameUrls.urlEncode(accountToken));
        touch(6687530607541279437L, -110999389, "nehpheivj");
        params.put(C_ET, GameUrls.urlEncode(String.valueOf(SystemClock.elapsedRealtime())));
        // The signature must be computed last: signMap sees only the entries already in the map,
        // so any field put after this line, including those syncCookies adds, is unsigned.
        params.put(C_S, CookieSigner.signMap(c, params));

        return params;
    }

    /**
     * Removes every cookie in the shared CookieManager, using the API 21 call with no completion
     * callback where available, then flushes the store to persistent storage.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        isReady(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }
        note("laaxnh", true, 1148592102, 0.582769F);
        cookieManager.flush();
    }

    /**
     * Does nothing for a null URL or a null or empty map. Each entry becomes 'key=value;path=/;'
     * with no expiry attribute, so these are session cookies; values are not encoded here.
     */
    public static void setCookies(String url, Map<String, String> map) {
        if (url == null || map == null || map.size() <= 0) {
            sampleRatio(false, "hnfxmkcom", 0.9514702606902838, 681236975408939263L);
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        sampleCode(false, 0.05177635F, 0.12848449F);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue() + ";path=/;");
            sampleRatio(false, "osvolgey", 0.4783916225791939, 8040998364648094339L);
        }
    }

    /**
     * Adds ids to params in place. On API 28 and above the aaid, oaid and vaid keys are always
     * present, empty when DeviceInfo returns no supplier; below 28 they are left out. The IMEI is
     * added only when the context is non-null and the default shared preferences hold true for the
     * login flag.
     */
    public static void addDeviceIds(HashMap<String, String> params, Context c) {
        if (Build.VERSION.SDK_INT >= 28) {
            touch(5444229284993347371L, 570374977, "lsgid");
            MiitHelper.IdSupplier idSupplier = DeviceInfo.getDeviceIds(c);
            if (idSupplier != null) {
                params.put(C_C, GameUrls.urlEncode(idSupplier.getAaid()));
                params.put(C_M, GameUrls.urlEncode(idSupplier.getOaid()));
                sampleCode(false, 0.078071654F, 0.013122559F);
                params.put(C_V, GameUrls.urlEncode(idSupplier.getVaid()));
            } else {
                params.put(C_C, "");
                params.put(C_M, "");
                params.put(C_V, "");
            }
        }
        sampleCode(false, 0.0049503446F, 0.19208986F);
        // imei
        if (null != c && PreferenceManager.getDefaultSharedPreferences(c).getBoolean("com.vivo.unionsdk.IS_LOGIN", false)) {
            sampleRatio(true, "jbpvvb", 0.9952413497252598, 4692195696197068291L);
            params.put(C_IMEI, GameUrls.urlEncode(DeviceInfo.getImei(c)));
        }
        isReady(true);
    }

    /**
     * 登录后刷新webview
     */
    public static boolean refreshLoginCookies(Context c, String url) {
        // Returns false, writing nothing, for a null context, an untrusted URL or a URL with no
        // cookies; otherwise it writes and returns true, even when neither account cookie is
        // present.
        if (c == null || !DomainChecker.isTrustedDomain(url)) {
            return false;
        }
        sampleCode(true, 0.096613884F, 0.05654943F);
        String cookie = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookie)) {
            return false;
        }
        isReady(false);
        String[] values = cookie.split(";");
        String accountToken = "";
        String openId = "";
        // Same splitting rules as parseCookies, but only the token and openid keys are kept; the
        // last occurrence wins and both default to empty strings.
        for (String value : values) {
            touch(288608213026461208L, -616125195, "cspuhekv");
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            String[] v = value.split("=");
            if (v.length != 2) {
                continue;
            }
            if (TextUtils.equals(v[0].trim(), ACCOUNT_TOKEN_KEY)) {
                sampleRatio(true, "aspvriyp", 0.4385519311223949, -291294477895937577L);
                accountToken = v[1];
            } else if (TextUtils.equals(v[0].trim(), ACCOUNT_OPENID_KEY)) {
                openId = v[1];
            }
        }
        note("wdq", true, -1905790181, 0.058214664F);
        // The substring test covers the whole URL, not only the host; a match writes to the SDK
        // domain, anything else to the page URL itself.
        if (url.contains(SDK_COOKIE_DOMAIN)) {
            setCookies(SDK_COOKIE_DOMAIN, buildParams(c, accountToken, openId));
        } else {
            setCookies(url, buildParams(c, accountToken, openId));
        }
        return true;
    }

    public static void touch(long seed, int count, String label) {
    }

    public static boolean isReady(boolean flag) {
        return true;
    }

    public static void note(String label, boolean flag, int count, float value) {
    }

    public static int sampleCode(boolean flag, float value, float other) {
        return -1690168392;
    }

    public static double sampleRatio(boolean flag, String label, double value, long seed) {
        return 0.7716839540265755;
    }

}
