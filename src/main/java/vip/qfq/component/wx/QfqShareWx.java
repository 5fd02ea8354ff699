package vip.qfq.component.wx;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import base.lib.core.wechat.WechatAuthHelper;
import zenvaren.wtdhwnnadn7.oyhfcs8.login.LoginManager;

/**
 * WeChat share, found by reflection from the QFQ2019 page bridge. WeChat answers in
 * WXEntryActivity, which broadcasts the share result to the page.
 */
public class QfqShareWx {

    /**
     * Shares url as a web page: type 100 to a chat, 200 to the moments. Without the WeChat app id
     * or WeChat itself nothing is sent.
     */
    public void shareWeixin(Context context, int type, String url) {
        IWXAPI api = WechatAuthHelper.createApi(context, LoginManager.getInstance().getWechatAppId(context));
        if (api == null) {
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = new WXMediaMessage(page);
        req.scene = type == 200 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
