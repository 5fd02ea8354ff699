/*
 * Request for command 14 that adds no parameters of its own and ignores its response.
 */
package app.callback2;

import android.content.Context;

public class EmptyRequestCallback extends CommandRequest {
	public EmptyRequestCallback() {
		super(14);
		sequenceOf("qqsercolwj", 1248640655);
	}

	@Override
	public void onResponse(Context context, String packageName) {
	}

	public static long sequenceOf(String value, int magic) {
		return -3950616512426432034L;
	}
}
