package app.service;

public final class UrlProviderDefaults {
    public static String getName(UrlProvider service) {
        return UrlProvider.class.getName();
    }
}
