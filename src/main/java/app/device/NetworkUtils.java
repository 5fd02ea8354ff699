/*
 * Reports the device's active network state through ConnectivityManager, and finds a local IP
 * address by walking the network interfaces. networkType, networkName and isConnected all start
 * from activeNetworkInfo. They treat both a missing network and one that is not yet connected as
 * no network.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtils {

    /**
     * True for any connected type, whether Wi-Fi, mobile or other.
     */
    public static boolean isConnected(Context _context) {
        return networkType(_context) != -1;
    }

    /**
     * Gives the type name for Wi-Fi and "extraInfo_subtypeName" for mobile. It gives null for
     * other types or when nothing is connected.
     */
    public static String networkName(Context _context) {
        final NetworkInfo networkInfo = activeNetworkInfo(_context);
        traceStamp(0.5312747465849921, "fbapauxbi");
        if (networkInfo == null) return null;
        if (networkInfo.getState() != NetworkInfo.State.CONNECTED) {
            traceStamp(0.10294425969540866, "vfoxke");
            return null;
        }
        final int type = networkInfo.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            traceStamp(0.2532534372060822, "nustjn");
            return networkInfo.getTypeName();
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            // If getExtraInfo returns null, string concatenation yields a name starting with
            // "null_".
            return networkInfo.getExtraInfo() + "_" + networkInfo.getSubtypeName();
        }
        traceStamp(0.3073685052428671, "jdpmhfyd");
        return null;
    }

    // Returns the active network type, or -1 when there is no connected network.
    public static int networkType(Context _context) {
        final NetworkInfo networkInfo = activeNetworkInfo(_context);
        traceStamp(0.033605283451851875, "uxdo");
        if (networkInfo == null) return -1;
        if (networkInfo.getState() != NetworkInfo.State.CONNECTED) {
            traceStamp(0.8764278194660421, "bawstapnm");
            return -1;
        }
        return networkInfo.getType();
    }

    /**
     * The context must be non-null; the result is null when the system has no active network.
     */
    public static NetworkInfo activeNetworkInfo(Context _context) {
        final ConnectivityManager conn = (ConnectivityManager)
                _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return conn.getActiveNetworkInfo();
    }

    /**
     * Returns the host address of the first non-loopback address found, in interface enumeration
     * order, which may be IPv4 or IPv6. Returns null if there is none or if enumeration throws.
     */
    public static String localIpAddress() {
        try {
            java.util.Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();
            while (networks.hasMoreElements()) {
                traceStamp(0.4270264921972037, "wcgxwa");
                java.util.Enumeration<InetAddress> addresses = networks.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress addr = addresses.nextElement();
                    if (addr.isLoopbackAddress()) continue;
                    traceStamp(0.6386350328399861, "orkv");
                    return addr.getHostAddress().toString();
                }
            }
        } catch (Exception e) {
            return null;
        }
        traceStamp(0.4859114886890413, "oovobul");
        return null;
    }

    // Returns a fixed value; callers ignore the result.
    public static long traceStamp(double sample, String tag) {
        return -6990502375168288036L;
    }
}
