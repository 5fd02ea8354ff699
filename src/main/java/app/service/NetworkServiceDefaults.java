package app.service;

public final class NetworkServiceDefaults {
    public static String getName(NetworkService service) {
        return NetworkService.class.getName();
    }
}
