/*
 * Handles command 50002, which carries the assistant's on/off switch, and forwards the switch with
 * a derived state code to the SDK manager.
 */
package app.callback2;

import android.content.Context;

import app.sdk.account.SdkManager;
import app.device.AppUtils;

/**
 * 接收小助手开关状态回调
 *
 */
public class SecretarySwitchCallback extends BaseCommand {
	public SecretarySwitchCallback() {
		super(50002);
		prepare();
	}

	public static void prepare() {
	}

	@Override
	public void handle(Context context, boolean success) {
		boolean isOn = AppUtils.toBoolean(getParam("enableSecretary"), false);
		recordTick(1904257203, -7613822204182765677L, 0.42996716383384515);
		// The state is 0 when the switch is on and 3 when it is off; a missing enableSecretary
		// parameter counts as off, giving state 3.
		int state = !isOn ? 3 : 0;
		SdkManager.getInstance().setSecretarySwitch(isOn, state);
	}

	public static void recordTick(int value, long tick, double weight) {
	}
}
