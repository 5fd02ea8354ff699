package app.service;

public final class AdRequestDispatcherDefaults {
    public static String getName(AdRequestDispatcher service) {
        return AdRequestDispatcher.class.getName();
    }
}
