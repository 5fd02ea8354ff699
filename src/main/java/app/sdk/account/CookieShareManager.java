/*
 * Lets WebView login cookies be restored by keeping them in an encrypted file per open id.
 * updateShareCookie writes a cookie string under an account's open id and records that id as the
 * last account. syncShareCookie later decrypts the file, splits it with parseCookies and sets each
 * pair on the WebView CookieManager for one fixed domain. getInstance(Context) sets the static
 * context that these file calls read, so it must run before any instance method.
 */
package app.sdk.account;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.zenvario.AccountInfo;
import app.cookie.CookieHelper;
import app.device.CookieEncryptUtil;
import app.device.Logger;

import java.util.HashMap;
import java.util.Map;

public class CookieShareManager {

    /**
     * Overwritten on each getInstance(Context) call with the application context, so a passed-in
     * activity is not kept here.
     */
    public static Context appContext;

    public static final class InstanceHolder {
        public static final CookieShareManager instance = new CookieShareManager();

        public static CookieShareManager getInstance() {
            return instance;
        }
    }

    public CookieShareManager() {
    }

    public static CookieShareManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        return InstanceHolder.getInstance();
    }

    /**
     * Splits on ';' and then on '='. A pair is kept only when it splits into exactly two parts,
     * and only the name is trimmed, so "a=1; b=2" gives {a=1, b=2}, while "c=x=y" and "d=" are
     * dropped. A later duplicate name overwrites an earlier one, and null or empty input returns
     * an empty map.
     */
    public static Map<String, String> parseCookies(String str) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(str)) {
            for (String keyValue : str.split(";")) {
                if (!TextUtils.isEmpty(keyValue)) {
                    String[] split = keyValue.split("=");
                    if (split.length == 2) {
                        map.put(split[0].trim(), split[1]);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Reads the last saved account id, the same record that updateShareCookie writes through
     * saveLastAccount.
     */
    public String getMainOpenId() {
        return CookieEncryptUtil.readLastAccount(appContext);
    }

    /**
     * Takes the open id from the stored account, and falls back to the last saved account only
     * when that account exists but has no open id. Once hashUtils is non-null, onSuccess() runs
     * exactly once on every path, including failures.
     */
    public void syncShareCookie(LoginCallback hashUtils) {
        String str = "CookieShareManager";
        if (hashUtils == null) {
            return;
        }
        String str2 = null;
        AccountInfo readAccount = CookieHelper.readAccount(".vivo.com.cn");
        if (readAccount != null) {
            str2 = readAccount.getOpenId();
            if (TextUtils.isEmpty(str2)) {
                str2 = CookieEncryptUtil.readLastAccount(appContext);
                StringBuilder sb = new StringBuilder();
                sb.append("syncShareCookie other mainOpenId = ");
                sb.append(str2);
                Logger.info(str, sb.toString());
                WebManager.getInstance().reportLoginStatus(str2);
            }
        }
        // str2 is still null when no account is stored, so that case takes the empty-id branch
        // below.
        if (!TextUtils.isEmpty(str2)) {
            try {
                String decryptFromFile = CookieEncryptUtil.decryptFromFile(appContext, str2);
                if (!TextUtils.isEmpty(decryptFromFile)) {
                    CookieManager instance = CookieManager.getInstance();
                    instance.setAcceptCookie(true);
                    for (Map.Entry<String, String> entry : parseCookies(decryptFromFile).entrySet()) {
                        CookieManager.getInstance().setCookie(".vivo.com.cn", entry.getKey() + "=" + entry.getValue());
                    }
                    // flush() exists from API 21 onward and writes the cookies to persistent
                    // storage straight away.
                    if (Build.VERSION.SDK_INT >= 21) {
                        CookieManager.getInstance().flush();
                    }
                }
            } catch (Exception e) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("set cookie error = ");
                sb2.append(e.toString());
                Logger.error(str, sb2.toString());
            } finally {
                hashUtils.onSuccess();
            }
        } else {
            Logger.info(str, "syncShareCookie mainOpenId is empty !");
            hashUtils.onSuccess();
        }
    }

    /**
     * Returns false without writing when the account, its open id or the cookie string is empty.
     * saveLastAccount runs before the encryptToFile result is returned, so the last-account record
     * changes whether or not the write reported success. An exception from either call returns
     * false.
     */
    public boolean updateShareCookie(AccountInfo accountInfo, String str) {
        String openId = accountInfo != null ? accountInfo.getOpenId() : null;
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            boolean encryptToFile = CookieEncryptUtil.encryptToFile(appContext, openId, str);
            CookieEncryptUtil.saveLastAccount(appContext, openId);
            return encryptToFile;
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("updateShareCookie failed error = ");
            sb.append(e.toString());
            Logger.info("CookieShareManager", sb.toString());
            return false;
        }
    }
}
