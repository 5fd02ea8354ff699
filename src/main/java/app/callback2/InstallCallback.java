/*
 * Handles command 12, an install request: only when success is true does it tell the report helper
 * to ignore events for the current app's package name.
 */
package app.callback2;

import android.content.Context;

import app.payment.report.ReportHelper;

/**
 * 接收到安装请求的回调
 *
 */
public class InstallCallback extends BaseCommand {
	public InstallCallback() {
		super(12);
		flagCode();
	}

	public static int flagCode() {
		return -885175807;
	}

	@Override
	public void handle(Context context, boolean success) {
		if (success) {
			ReportHelper.ignoreEvent(context, context.getPackageName());
		}
	}
}
