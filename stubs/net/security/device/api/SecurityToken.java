// Stand-in for the device-security SDK net.security.device.api: a device token.
package net.security.device.api;

public class SecurityToken {
    public String token;
}
