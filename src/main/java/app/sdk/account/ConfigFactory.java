package app.sdk.account;

/**
 * Marker type for the ConnectDegradeManager holder's constructor; it carries nothing.
 */
public class ConfigFactory {
}
