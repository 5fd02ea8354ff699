/*
 * First step of the chain: checks that the key, activity, callback, appId, openId and token are
 * all present, proceeding on success and reporting failure code 100 to AuthenticManager otherwise.
 */
package authentic.interceptor;

import android.text.TextUtils;

import app.sdk.account.AuthenticManager;
import app.device.Logger;
import app.zenvario.InterceptorChain;

public class ParamsInterceptor implements Interceptor {
    @Override
    public void intercept(Chain chain) {
        Logger.e("Authentic.ParamsInterceptor", "params interceptor start !");
        InterceptorChain realChain = (InterceptorChain) chain;
        // Stays empty only if every check passes. TextUtils.isEmpty treats null and "" alike, and
        // the else-if order names just the first gap, e.g. a null key and a null token report only
        // key is null.
        String errorMsg = "";
        if (TextUtils.isEmpty(realChain.getKey())) {
            errorMsg = "key is null";
        } else if (realChain.getActivity() == null) {
            errorMsg = "context is null";
        } else if (realChain.getCallback() == null) {
            errorMsg = "callback is null";
        } else if (TextUtils.isEmpty(realChain.getAppId())) {
            errorMsg = "appId is null";
        } else if (TextUtils.isEmpty(realChain.getOpenId())) {
            errorMsg = "openId is null";
        } else if (TextUtils.isEmpty(realChain.getToken())) {
            errorMsg = "token is null";
        }
        if (TextUtils.isEmpty(errorMsg)) {
            Logger.log("Authentic.ParamsInterceptor", "params verify is ok !");
            chain.proceed();
        } else {
            Logger.log("Authentic.ParamsInterceptor", "params verify is fail !" + errorMsg);
            AuthenticManager.getInstance().onAuthFailure(100);// 参数异常
        }
    }
}
