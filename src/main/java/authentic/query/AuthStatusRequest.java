/*
 * Command request 50203; queryStatus adds the given map to its params, as execute does for query
 * request 50201.
 */
package authentic.query;

import android.content.Context;

import app.callback2.CommandRequest;

import java.util.Map;

public class AuthStatusRequest extends CommandRequest {
	public AuthStatusRequest() {
		super(50203);// 实名认证指令号
	}

	public void queryStatus(Map<String, String> params) {
		addParams(params);
	}

	@Override
	public void onResponse(Context context, String data) {
	}
}
