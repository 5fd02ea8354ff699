package app.service;

/**
 * A service registered with AdSdkManager under its name.
 */
public interface Service {
    String getName();
}
