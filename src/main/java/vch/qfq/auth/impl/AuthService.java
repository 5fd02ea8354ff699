package vch.qfq.auth.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import vch.qfq.auth.base.IAuthService;

public class AuthService implements IAuthService {
    public static final AuthService instance = new AuthService();

    public static AuthService getInstance() {
        return instance;
    }

    /**
     * Sends a WeChat auth request; WXEntryActivity receives the code.
     */
    @Override
    public void startAuth(Activity activity, String appId, int provider, OnAuthListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(provider);
        api.sendReq(req);
    }

    /**
     * Opens Alipay's auth page for the app id in the Alipay app.
     */
    @Override
    public void startZfbAuth(Activity activity, String appId, int provider, OnAuthListener listener) {
        String authUrl = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&scope=auth_user&app_id=" + appId;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + Uri.encode(authUrl)));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "请先安装支付宝", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }
}
