package sdk.ads.log;

import java.util.Map;

/**
 * What the SDK core asks of its host: logging, identity and settings.
 */
public interface LogCallback {
    void logDebug(String tag, String msg);

    void logDebug(String tag, String msg, Throwable e);

    void logInfo(String tag, String msg);

    void logInfo(String tag, String msg, Throwable e);

    void logWarn(String tag, String msg);

    void logError(String tag, String msg, Throwable e);

    boolean isDebug();

    boolean isLogEnabled();

    boolean isTestMode();

    boolean isPrivacyAllowed();

    String getChannel();

    String getSdkVersion();

    String getSdkBuild();

    String getAppKey();

    String getAppName();

    String getAppVersion();

    String getUserId();

    String getOperator();

    String getRegion();

    String getDeviceIdentifier();

    long getTimeout();

    Map getExtraParams();
}
