/*
 * Request for command 1 with no parameters; its response is ignored.
 */
package app.callback2;

import android.content.Context;

public class NoopCallback extends CommandRequest {
	public NoopCallback() {
		super(1);
	}

	@Override
	public void onResponse(Context context, String packageName) {
	}
}
