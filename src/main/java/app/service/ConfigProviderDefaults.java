package app.service;

public final class ConfigProviderDefaults {
    public static String getName(ConfigProvider service) {
        return ConfigProvider.class.getName();
    }
}
