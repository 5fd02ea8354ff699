package app.dialog;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.Window;

import java.util.Map;

/**
 * Screen that lives inside a real host Activity ("fake activity"). The host calls lockPortrait,
 * init and onCreate in that order, forwards the rest of its lifecycle, and finishes itself when
 * onBackPressed returns false.
 */
public class BaseActivity {
    public Activity activity;
    public Map<String, String> params;

    public BaseActivity(Activity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    public int getLayoutId() {
        return 0;
    }

    public void lockPortrait() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Runs before any content is set, so window features may still be requested here.
     */
    public void init() {
    }

    public void onCreate() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void finish() {
        activity.finish();
    }

    public void closeDialog() {
        finish();
    }

    /**
     * The prompt is done: the host closes and the game carries on.
     */
    public void proceed() {
        closeDialog();
    }
}
