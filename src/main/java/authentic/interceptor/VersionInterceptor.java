/*
 * Second step of the chain: proceeds when AuthenticManager.sendCommandOrQueue accepts "authentic",
 * and otherwise opens the upgrade jump page and lets the chain stop.
 */
package authentic.interceptor;

import android.app.Activity;

import app.sdk.account.AuthenticManager;
import app.callback2.UrlLauncher;
import app.device.Logger;
import app.device.UrlUtils;
import app.zenvario.InterceptorChain;

import java.util.HashMap;
import java.util.Map;

public class VersionInterceptor implements Interceptor {
    @Override
    public void intercept(Chain chain) {
        Logger.e("Authentic.VersionInterceptor", "VersionInterceptor start !");
        if (AuthenticManager.getInstance().sendCommandOrQueue("authentic")) {
            Logger.e("Authentic.VersionInterceptor", "VersionInterceptor OK !");
            chain.proceed();
        } else {
            Logger.e("Authentic.VersionInterceptor", "VersionInterceptor failed And Go Dialog !");
            showUpgradeDialog(chain);// 版本接口拦截
        }
    }
    
	/**
	 * Opens the jump page for the chain's activity. The same params map both builds the URL and is
	 * passed to UrlLauncher.open with the package name. PayResultHandler uses the same target with
	 * type 2.
	 */
	public final void showUpgradeDialog(Chain chain) {
        InterceptorChain realChain = (InterceptorChain) chain;
        Activity activity = realChain.getActivity();
        Map<String, String> params = new HashMap<String, String>();
        params.put("j_type", String.valueOf(1002));
		params.put("type", "1"); // 类型为“1”
        String url = UrlUtils.buildUrl("sdkapp://app.example/openjump", params);
		UrlLauncher.open(activity, url, activity.getPackageName(), params);//添加参数j_type=1002&type=1
    }
}
