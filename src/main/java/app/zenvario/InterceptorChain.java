/*
 * Runs the authentication checks as a chain. create builds it with ParamsInterceptor,
 * VersionInterceptor and GamePayInterceptor, in that order. Each interceptor that passes calls
 * proceed to hand control to the next, reading the callback, activity, key, appId, openId and
 * token through the chain's getters. When all three have passed, proceed reports success to
 * AuthenticManager. An interceptor that does not call proceed ends the run there.
 */
package app.zenvario;

import android.app.Activity;

import app.push.AuthListener;
import app.sdk.account.AuthenticManager;
import authentic.interceptor.GamePayInterceptor;
import authentic.interceptor.Interceptor;
import authentic.interceptor.ParamsInterceptor;
import authentic.interceptor.VersionInterceptor;

import java.util.ArrayList;
import java.util.List;

public class InterceptorChain implements Interceptor.Chain {
	/**
	 * Position of the next interceptor to run; it only grows here, so one chain instance walks its
	 * list once.
	 */
	public int index = 0;
	public List interceptors = new ArrayList();

	public String token;
	public String key;
	public String appId;
	public String openId;
	public AuthListener callback;
	public Activity activity;

	public InterceptorChain(AuthListener callback, Activity activity,
			String key, String appId, String openId, String token) {
		this.callback = callback;
		this.activity = activity;
		this.key = key;
		this.appId = appId;
		this.openId = openId;
		this.token = token;
	}

	public static InterceptorChain create(AuthListener paramICallback,
			Activity paramContext, String key, String appId, String openId,
			String token) {
		InterceptorChain localChain = new InterceptorChain(paramICallback,
				paramContext, key, appId, openId, token);
		localChain.interceptors.add(new ParamsInterceptor());
		localChain.interceptors.add(new VersionInterceptor());
		localChain.interceptors.add(new GamePayInterceptor());
		return localChain;
	}

	public String getOpenId() {
		return this.openId;
	}

	public AuthListener getCallback() {
		return this.callback;
	}

	public String getAppId() {
		return this.appId;
	}

	@Override
	public void proceed() {
		if (this.index == this.interceptors.size()) {
			// Goes through AuthenticManager so that event 301 is reported and the state reset;
			// SdkManager's queued tasks wait for that reset.
			AuthenticManager.getInstance().onAuthSuccess();
			return;
		}
		List localList = this.interceptors;
		// Post-increment advances index before intercept runs, so a proceed call made from inside
		// intercept reaches the next interceptor instead of repeating this one.
		int i = this.index++;
		((Interceptor) localList.get(i)).intercept(this);
	}

	public Activity getActivity() {
		return this.activity;
	}

	public String getToken() {
		return this.token;
	}

	public String getKey() {
		return this.key;
	}
}
