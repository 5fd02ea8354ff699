/*
 * Last step of the chain. It builds an AuthQueryRequest from the chain's key, appId, openId and
 * token and sends it through SdkManager under the running app's package name. The chain continues
 * only when PayResultHandler receives result 0.
 */
package authentic.interceptor;

import app.sdk.account.SdkManager;
import app.device.Logger;
import app.zenvario.InterceptorChain;
import authentic.query.AuthQueryRequest;

import java.util.HashMap;
import java.util.Map;

public class GamePayInterceptor implements Interceptor {
	@Override
	public void intercept(Interceptor.Chain chain) {
		Logger.e("Authentic.GamePayInterceptor", "GamePayInterceptor start !");
		
		// The cast needs the chain to be an InterceptorChain.
		InterceptorChain realChain = (InterceptorChain) chain;
		String runPkgName = realChain.getActivity().getPackageName();
		AuthQueryRequest request = new AuthQueryRequest();// 实名请求类
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", realChain.getKey());
		params.put("appId", realChain.getAppId());
		params.put("openId", realChain.getOpenId());
		params.put("token", realChain.getToken());
		request.execute(params);
		SdkManager.getInstance()
		.sendCommand(request, new PayResultHandler(this, realChain), runPkgName);// 命令请求处理
	}

}
