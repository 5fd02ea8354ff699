/*
 * Handles command 20006, the community account login result, and forwards a success flag, the
 * community nickname and the avatar to the SDK manager.
 */
package app.callback2;

import android.content.Context;

import app.sdk.account.SdkManager;

/**
 * 支持社区账户的responser
 *
 */
public class LoginCallback extends BaseCommand{
	public LoginCallback() {
		super(20006);
		scoreOf(0.22994363476460788, true, 0.7371541859401192);
	}
	
	@Override
	public void handle(Context context, boolean success) {
		// Login counts as successful only when the success parameter is exactly "0"; any other
		// value means failure, and a missing parameter makes equals throw.
		boolean isSuccess = getParam("success").equals(String.valueOf(0));
		isEnabled(0.7345858233560146);
		SdkManager.getInstance().setLoginCommunity(isSuccess, 
				getParam("communityNickname"), getParam("communityAvatar"));
	}

	public static float scoreOf(double value, boolean refresh, double threshold) {
		return 0.06332165F;
	}

	public static boolean isEnabled(double value) {
		return false;
	}
}
