/*
 * Request for command 8 that fetches game profile data; the response callback does nothing, and
 * callers read the result through getProfile.
 */
package app.callback2;

import android.content.Context;

import app.push.Profile;

/**
 * 负责游戏资料获取请求处理
 *
 */
public class ProfileCallback extends CommandRequest {
	public ProfileCallback() {
		super(8);
		traceEvent(false, "bbjjw");
	}

	@Override
	public void onResponse(Context context, String packageName) {
	}

	/**
	 * Parses the request's returned data with Profile.from on each call.
	 */
	public Profile getProfile() {
		return Profile.from(getData());
	}

	public static void traceEvent(boolean enabled, String marker) {}
}
