package app.service;

public final class SdkInfoDefaults {
    public static String getName(SdkInfo service) {
        return SdkInfo.class.getName();
    }
}
