/*
 * Routes the result of GamePayInterceptor's query. 0 continues the chain, and -500 opens the jump
 * page with type 2. Any other code is reported to AuthenticManager as an auth failure carrying
 * that code.
 */
package authentic.interceptor;

import android.app.Activity;

import app.callback2.UrlLauncher;
import app.sdk.account.AuthenticManager;
import app.device.UrlUtils;
import app.zenvario.InterceptorChain;
import authentic.pay.PayCallback;

import java.util.HashMap;
import java.util.Map;

public class PayResultHandler implements PayCallback {
	public final InterceptorChain chain;
	public PayResultHandler(GamePayInterceptor gamePayInterceptor, InterceptorChain realChain) {
		chain = realChain;
	}
	@Override
	public void onResult(int result) {
		if (result == 0) {
			chain.proceed();
			return;
		}
		// On -500 the chain is neither continued nor failed here; only the page is opened.
		if (result == -500) {
			// 错误码-500：打开跳转链接，type 为 "2"
			Activity activity = chain.getActivity();
			Map<String, String> params = new HashMap<String, String>();
			params.put("j_type", String.valueOf(1002));
			params.put("type", "2");
			String locUrl = UrlUtils.buildUrl("sdkapp://app.example/openjump", params);
			UrlLauncher.open(activity, locUrl, activity.getPackageName(), params);
		} else {
			// Goes through AuthenticManager so that event 301 is reported and the state reset too.
			AuthenticManager.getInstance().onAuthFailure(result);
		}
	}
}
