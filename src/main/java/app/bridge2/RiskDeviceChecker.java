package app.bridge2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * Bridge handler whose checks flag a risky device: checkState an emulator, isReady a rooted
 * device, isLoaded an attached debugger, isVisible a proxy. Ads are not loaded on such devices.
 */
public class RiskDeviceChecker implements BridgeHandler {

    @Override
    public void open(Context context, String constantUrl, ResultCallback callback) {
        int result = 0;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(constantUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            result = -1;
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void report(boolean flag, String value, String data) {
        Log.i("RiskDeviceChecker", "report " + flag + " " + value + " " + data);
    }

    @Override
    public void launch(Context context, String value) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(value);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean checkState(boolean result) {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    @Override
    public boolean isReady() {
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }

    @Override
    public boolean isLoaded() {
        return Debug.isDebuggerConnected();
    }

    @Override
    public boolean isVisible() {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    @Override
    public void release() {
    }
}
