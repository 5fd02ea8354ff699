/*
 * Keeps a single AdListener in a static field shared across the process.
 */
package app.ad;

public class AdHolder {
    public static AdListener listener;
}
