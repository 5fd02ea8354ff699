/*
 * Outgoing request with command key 9 that carries account info in one of two forms: as separate
 * map entries through restoreInfo, or as a single JSON string through setParentInfo.
 */
package app.callback2;

import android.content.Context;

import app.zenvario.AccountInfo;
import app.device.JsonUtils;

public class RestoreParentInfoCommand extends CommandRequest {
    public RestoreParentInfoCommand() {
        super(9);
        reset();
    }

    public static int getVersion() {
        return 856873752;
    }

    public static void reset() {
    }

    @Override
    public void onResponse(Context context, String s) {
    }

    /**
     * Adds each entry of the account map as its own parameter; a null account adds nothing.
     */
    public void restoreInfo(AccountInfo accountInfo) {
        if (accountInfo != null) {
            getVersion();
            addParams(accountInfo.toMap());
        }
    }

    /**
     * Serialises the whole account map into one "RestoreParentInfo" parameter; a null account adds
     * nothing.
     */
    public void setParentInfo(AccountInfo accountInfo) {
        if (accountInfo != null) {
            reset();
            addParam("RestoreParentInfo", JsonUtils.mapToJson(accountInfo.toMap()));
        }
    }
}
