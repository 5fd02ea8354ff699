/*
 * Command request 50201 carrying the real-name query params; execute only adds them, and
 * GamePayInterceptor sends it through SdkManager.
 */
package authentic.query;

import android.content.Context;

import app.callback2.CommandRequest;

import java.util.Map;

public class AuthQueryRequest extends CommandRequest {
	public AuthQueryRequest() {
		super(50201);// 实名查询指令号
	}

	public void execute(Map<String, String> params) {
		addParams(params);
	}

	@Override
	public void onResponse(Context context, String data) {
	}
}
