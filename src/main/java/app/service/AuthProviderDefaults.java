package app.service;

public final class AuthProviderDefaults {
    public static String getName(AuthProvider service) {
        return AuthProvider.class.getName();
    }
}
