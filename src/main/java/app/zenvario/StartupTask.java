/*
 * Calls AppUtils.init() and then reportEvent with fixed values when run; the constructor's owner
 * is not kept.
 */
package app.zenvario;

import app.device.AppUtils;

public class StartupTask implements Runnable {
	public StartupTask(ZenvaRioManager owner) {
	}

	@Override
	public void run() {
		AppUtils.init();
		reportEvent("fkewwwkl", true, 747915444);
	}
	
	public static void reportEvent(String id, boolean isTimingEvent, int profileId) {
    }
}
