package support.foundation.kit.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import base.lib.core.wechat.WechatAuthHelper;

/**
 * Opens WeChat or one of its mini programs; nothing happens when WeChat is missing.
 */
public final class WechatLauncher {

    public static void openMiniProgram(Context context, String appId, String userName, String path) {
        IWXAPI api = WechatAuthHelper.createApi(context, appId);
        if (api == null) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Opens WeChat with the bind's auth request, so that its answer comes back to WXEntryActivity.
     */
    public static void openWechat(Context context, String appId) {
        WechatAuthHelper.requestAuth(context, appId);
    }
}
