package app.callback2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.device.Logger;

import java.util.Map;

/**
 * Opens an "openjump" link inside the given package; params missing from the link's query are
 * appended.
 */
public class UrlLauncher {

    public static void open(Activity activity, String url, String packageName, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (uri.getQueryParameter(entry.getKey()) == null) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.error("UrlLauncher", "open jump failed: " + url, e);
        }
    }

    public static void openJump(Activity activity, String url, String packageName, Map<String, String> params) {
        open(activity, url, packageName, params);
    }
}
