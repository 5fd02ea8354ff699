/*
 * Chooses a staging or a production base URL for each API and web endpoint. Each getter returns a
 * fixed string, picked by the login configuration's test-mode flag at the moment it is called.
 */
package app.usercenter;

import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

public class ServerUrls {
    public static String getApiBaseUrl() {
        return isTestEnvironment() ? "http://staging-a.example/api/" : "https://prod-a.example/api/";
    }
    public static String getWebBaseUrl() {
        return isTestEnvironment() ? "http://staging-b.example/" : "https://prod-b.example/";
    }

    public static String getApiV2Url() {
        return isTestEnvironment() ? "http://staging-c.example/v2/" : "https://prod-b.example/v2/";
    }

    public static String getWebUrl() {
        return isTestEnvironment() ? "https://staging-d.example/" : "https://prod-d.example/";
    }

    public static String getWeb3Url() {
        return isTestEnvironment() ? "https://staging-e.example/" : "https://prod-e.example/";
    }

    /**
     * Read again on every call, so a change to the login config's test mode switches every URL at
     * once.
     */
    public static boolean isTestEnvironment() {
       return LoginManager.getInstance().getConfig().isTestMode();
    }
}
