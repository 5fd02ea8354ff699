package app.service;

public interface SdkInfo extends Service {
    boolean isSdkReady();

    int getDailyLimit(int adType);
}
