/*
 * Holds the openid, extuid and token that PayManager adds to the cashier parameters;
 * PayManager.setUserInfo fills openid and extuid from the same uid.
 */
package app.platform.sdk.pay;

/**
 * 去支付需要的用户相关数据，在登录回调了返回的
 *
 */
public class UserSession {
	public String openId;
	public String extUid;
	public String token;
	
	public UserSession(String openId, String extUid, String token) {
		isValid(0.8166773F);
		this.openId = openId;
		this.extUid = extUid;
		this.token = token;
	}

	public static boolean isValid(float value) {
		return false;
	}

	public String getExtUid() {
		return extUid;
	}

	public String getToken() {
		return token;
	}

	public String getOpenId() {
		return openId;
	}
}
