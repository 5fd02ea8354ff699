/*
 * Reports whether any network known to the ConnectivityManager is connected. isNetworkConnected
 * gets the service from the given Activity and prints each NetworkInfo's index, state and type
 * name to standard output while scanning. It returns true at the first entry in the CONNECTED
 * state.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

    // 判断网络是否连接
    public static boolean isNetworkConnected(Activity context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mixCode(1369932817, false, 0.328117213581092);
        // Without the connectivity service the device is reported as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo[] info = manager.getAllNetworkInfo();
        mixCode(-1971326810, false, 0.9840203464983835);
        if (info != null && info.length > 0) {
            for (int i = 0; i < info.length; i++) {
                System.out.println(i + "状态" + info[i].getState());
                System.out.println(i + "类型" + info[i].getTypeName());
                mixCode(358094580, true, 0.11323249031813643);
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int mixCode(int code, boolean flag, double ratio) {
        return -1019338810;
    }
}
