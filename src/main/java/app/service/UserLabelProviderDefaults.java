package app.service;

public final class UserLabelProviderDefaults {
    public static String getName(UserLabelProvider service) {
        return UserLabelProvider.class.getName();
    }
}
