/*
 * Handles command 50003, which carries the assistant's unread message count, and passes that count
 * to the SDK manager.
 */
package app.callback2;

import android.content.Context;

import app.sdk.account.SdkManager;
import app.device.AppUtils;

/**
 * 小助手未读消息数的回调
 *
 *
 */
public class SecretaryCallback extends BaseCommand {
	public SecretaryCallback() {
		super(50003);
		labelOf(0.8043303294426096, -1924745401, "esedkm", 0.7666441F);
	}

	@Override
	public void handle(Context context, boolean success) {
		// The secretaryUnread parameter is converted with a fallback of 0, so a missing count is
		// stored as zero unread.
		int count = AppUtils.toInt(getParam("secretaryUnread"), 0);
		SdkManager.getInstance().setSecretaryUnread(count);
	}

	public static String labelOf(double value, int code, String prefix, float ratio) {
		return "trtf";
	}

}
