package app.sdk.account;

/**
 * Marker type for the AuthenticManager holder's constructor; it carries nothing.
 */
public class ManagerFactory {
}
