/*
 * Holds process-wide RemoteApi and UpdateChecker instances created at class load and returns them
 * through static getters.
 */
package app.remote;

public class Services {
    /**
     * Public and non-final, so getProvider returns whatever was last assigned here.
     */
    public static RemoteApi defaultProvider = new RemoteApiImpl();

    public static UpdateChecker updateChecker = new AppUpdateChecker();

    public static RemoteApi getProvider() {
        return defaultProvider;
    }

    public static UpdateChecker getUpdateChecker() {
        return updateChecker;
    }
}
