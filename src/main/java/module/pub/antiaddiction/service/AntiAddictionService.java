package module.pub.antiaddiction.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.evnorex.ZenvaRioManager;

/**
 * Started by the anti-addiction alarm: saves the play time and checks the limit again.
 */
public class AntiAddictionService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ZenvaRioManager manager = ZenvaRioManager.getInstance();
        if (manager.context != null) {
            manager.updatePlayTime();
            manager.throttleRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
