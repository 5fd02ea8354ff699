package app.service;

public final class AdRouterDefaults {
    public static String getName(AdRouter service) {
        return AdRouter.class.getName();
    }
}
