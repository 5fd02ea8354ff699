/*
 * Incoming command 20008 that reads the client package name and real-name type from the payload
 * and passes both, possibly null, to SdkManager.notifyRealName.
 */
package app.callback2;

import android.content.Context;

import app.sdk.account.SdkManager;

public class RealNameCommand extends BaseCommand {
    public RealNameCommand() {
        super(20008);
        getSeed();
    }

    public static long getSeed() {
        return 456037635479533941L;
    }

    public static void logEvent(String event) {
    }

    @Override
    public void handle(Context context, boolean fromRemoteServer) {
        // These keys use snake_case, unlike the camelCase keys read by the payment commands.
        String clientPkgname = getParam("client_pkgname");
        String realNameType = getParam("real_name_type");
        SdkManager.getInstance().notifyRealName(clientPkgname, realNameType);
        logEvent("qrhpvy");
    }
}
